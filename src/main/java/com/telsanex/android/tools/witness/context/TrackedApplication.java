/*
 * Starts Witness watching this application when it is created, and calls lookAway before the
 * platform's own termination handling.
 */
package com.telsanex.android.tools.witness.context;

import android.app.Application;

import com.telsanex.android.tools.witness.Witness;

public class TrackedApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Witness.watch(this);
    }

    @Override
    public void onTerminate() {
        Witness.lookAway(this);
        super.onTerminate();
    }
}
