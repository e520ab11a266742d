// Plain stand-in for the Presage (Ogury) SDK (an ad service, not rebuilt): io.presage.Presage.
// adToServe answers on the main thread a moment later: an ad is found and displayed once the SDK
// has a context and is started, and not after stopForever.
package io.presage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.utils.IADHandler;

public class Presage {
    private static final Presage INSTANCE = new Presage();

    private Context context;
    private boolean started;
    private boolean stopped;

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void start() {
        started = true;
    }

    public void launchWithEula() {
    }

    public void stopForever() {
        stopped = true;
    }

    public void adToServe(String type, final IADHandler handler) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && started && !stopped) {
                    handler.onAdFound();
                    handler.onAdDisplayed();
                } else {
                    handler.onAdNotFound();
                }
            }
        }, 50);
    }
}
