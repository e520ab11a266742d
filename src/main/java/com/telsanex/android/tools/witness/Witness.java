/*
 * Fans page and event hits out to a fixed set of analytics providers. The provider list is built
 * on the first hit from that hit's context and then kept in a static field. Each hit builds an
 * RxJava stream over the list that keeps only the providers reporting themselves enabled and
 * delivers them on the io scheduler, where the hit is forwarded to each. watch initialises
 * TrackingUtils and registers activity lifecycle callbacks on the application; lookAway
 * unregisters them and schedules a Trax dequeue.
 */
package com.telsanex.android.tools.witness;

import android.app.Application;
import android.util.Log;

import com.telsanex.android.tools.analytics.AnswersImpl;
import com.telsanex.android.tools.analytics.GANImpl;
import com.telsanex.android.tools.analytics.GANImpl2;
import com.telsanex.android.tools.analytics.TraxImpl;
import com.telsanex.android.tools.analytics.XitiImpl;
import com.telsanex.android.tools.analytics.common.AnalyticsInterface;
import com.telsanex.android.tools.tracking.TrackingUtils;
import com.telsanex.android.tools.trax.TraxTracker;
import com.telsanex.android.tools.witness.context.TrackedContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Witness {
    private static final String TAG = "TAG-" + Witness.class.getSimpleName();

    /**
     * category: 'interaction'
     */
    public static final String SHARE_CATEGORY = "interaction";

    /**
     * action: 'share'
     */
    public static final String SHARE_ACTION = "share";

    //========================================================================================================
    // Attributes
    //========================================================================================================

    private static WitnessCallbacks witnessCallbacks;

    /**
     * Once set, with does not rebuild it, so providers keep the context of the first hit even when
     * later hits pass a different one.
     */
    public static List<AnalyticsInterface> items;

    /**
     * Initializes the tracking providers and emits the enabled ones.
     */
    private static Observable<AnalyticsInterface> with(final TrackedContext context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        // The check and build are unsynchronised, so concurrent first hits from different threads
        // are not guarded here.
        if (items == null) {
            items = new ArrayList<AnalyticsInterface>();

            items.add(XitiImpl.with(context));
            items.add(GANImpl.with(context));
            items.add(GANImpl2.with(context));
            items.add(TraxImpl.with(context));
            items.add(AnswersImpl.with(context));
        }

        // cache() only shares one run among subscribers of this Observable. A new Observable is
        // built on every call, so isEnabled is evaluated again for each hit.
        return Observable
                .from(items)
                .filter(new Func1<AnalyticsInterface, Boolean>() {
                    @Override
                    public Boolean call(AnalyticsInterface analyticsInterface) {
                        // Disabled providers are dropped for this hit only, so enabling a provider
                        // takes effect on the next hit without rebuilding the list.
                        return analyticsInterface.isEnabled();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .cache();
    }

    //========================================================================================================
    // Methods
    //========================================================================================================

    public static void watch(Application application) {
        TrackingUtils.init(application);

        // The callbacks are kept in a static field so lookAway can unregister the same instance.
        application
                .registerActivityLifecycleCallbacks(witnessCallbacks = new WitnessCallbacks());
    }

    public static void lookAway(Application application) {
        // If watch was never called there is nothing to unregister, but the Trax dequeue below is
        // still scheduled.
        if (witnessCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(witnessCallbacks);
        }

        TraxTracker.scheduleDequeue();
    }

    public static void pauseContext(TrackedContext ctx) {
    }

    /**
     * Call the hit page method for each library "observing" the actions
     *
     * @param ctx ctx for the hitted page
     */
    public static void hitPage(final TrackedContext ctx) {
        // Pages whose context is not ready are skipped without any log. hitEvent has no such
        // check.
        if (ctx.isReady()) {
            // The hits run on an io thread and may finish after this method has returned.
            with(ctx).subscribe(new Action1<AnalyticsInterface>() {
                @Override
                public void call(AnalyticsInterface analyticsInterface) {
                    Log.w(TAG, "Tracker instance for hit page : " + analyticsInterface + " (" + ctx.getPageName() + ", " + ctx.getPageTitle() + ", " + ctx.getPath() + ")");

                    analyticsInterface.hitPage(ctx);
                }
            });
        }
    }

    /**
     * Call the hit event method for each library "observing" the actions
     */
    public static void hitEvent(final TrackedContext ctx, final String eventCategory, final String eventAction, final String eventLabel, final String eventValue) {
        // A null context makes with throw IllegalArgumentException on the calling thread, before
        // anything is scheduled.
        with(ctx).subscribe(new Action1<AnalyticsInterface>() {
            @Override
            public void call(AnalyticsInterface analyticsInterface) {
                Log.w(TAG, "Tracker instance for hit event : " + analyticsInterface);

                analyticsInterface.hitEvent(ctx, eventCategory, eventAction, eventLabel, eventValue);
            }
        });
    }
}
