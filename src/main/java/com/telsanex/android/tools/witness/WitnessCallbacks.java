/*
 * Lifecycle callbacks that act only for an activity that is a TrackedActivity reporting itself as
 * the launcher; every other activity, and every callback besides created and resumed, is ignored.
 */
package com.telsanex.android.tools.witness;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telsanex.android.tools.tracking.TrackingUtils;
import com.telsanex.android.tools.witness.context.TrackedActivity;

import rx.functions.Action1;

/**
 * Watches the activities for the launcher activity: each time it is created afresh the app start is
 * counted, and each time it resumes a session is measured.
 */
public class WitnessCallbacks implements Application.ActivityLifecycleCallbacks {

    private static boolean isLauncher(Activity activity) {
        return activity instanceof TrackedActivity && ((TrackedActivity) activity).isLauncherActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Saved state is non-null when the activity is recreated, as after a rotation, so only a
        // fresh launch counts as a start.
        if (savedInstanceState == null && isLauncher(activity)) {
            EventLogger.get().incrementStarts(activity);
        }
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        if (isLauncher(activity)) {
            // The tracking call waits until TrackingUtils.with emits; activity is final so the
            // anonymous Action1 can use it.
            TrackingUtils.with(activity).subscribe(new Action1<TrackingUtils>() {
                @Override
                public void call(TrackingUtils trackingUtils) {
                    trackingUtils.trackMAT(activity);
                }
            });
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
