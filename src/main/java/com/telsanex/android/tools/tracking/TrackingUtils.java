/*
 * Base tracking singleton. It holds the application context and up to two trackers, Facebook SDK
 * and Tune, each built by its impl, which returns null when its resource flag disables it.
 * hitEvent sends each event to whichever trackers exist. with and get return null-dependent
 * results until init has run.
 */
package com.telsanex.android.tools.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.telsanex.android.tools.tracking.common.TrackingInterface;
import com.tune.Tune;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TrackingUtils {
    private static final String TAG = "TAG-" + TrackingUtils.class.getSimpleName();
    private static TrackingUtils instance;

    private Context ctx;
    private TrackingInterface fb;
    private TrackingInterface tune;

    protected TrackingUtils(Application ctx) {
        // The application context is kept rather than the passed object, so later hitEvent calls
        // never hold an Activity.
        this.ctx = ctx.getApplicationContext();
        this.initFB(ctx);
        this.initMAT(ctx);
    }

    private void initFB(Application ctx) {
        fb = new FbImpl().init(ctx);
    }

    private void initMAT(Context ctx) {
        tune = new TuneImpl().init(ctx);
    }

    public static void init(Application ctx) {
        if (instance == null) {
            Log.w(TAG, "Init TrackingUtils");
            instance = new TrackingUtils(ctx);
        }
    }

    /**
     * If Tune has no instance yet, Tune setup is retried with the activity and the tune field is
     * replaced. The returned Observable emits the singleton on the io scheduler, and cache() makes
     * later subscribers reuse that one value.
     */
    public static Observable<TrackingUtils> with(Activity activity) {
        if (Tune.getInstance() == null) {
            get().initMAT(activity);
        }
        return Observable.just(get())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .cache();
    }

    public static TrackingUtils get() {
        return instance;
    }

    /**
     * Does nothing until Tune.init has succeeded; TuneImpl skips it when the IDs are empty.
     */
    public void trackMAT(Activity activity) {
        if (Tune.getInstance() != null) {
            Tune.getInstance().setReferralSources(activity);
            Tune.getInstance().measureSession();
        }
    }

    public void hitEvent(String userId, String name) {
        if (fb != null) {
            fb.hitEvent(ctx, userId, name);
        }
        if (tune != null) {
            tune.hitEvent(ctx, userId, name);
        }
    }
}
