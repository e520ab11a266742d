/*
 * Reports screen views and events to Google Analytics under its own flag, reusing the same
 * tracking id string as the other Google Analytics tracker. The static with() lazily builds a
 * single instance. The constructor creates the tracker only when the flag is on, with automatic
 * activity tracking off and advertising ID collection on. hitPage fills three tracker fields: the
 * screen name from the page name, the title, and the page from the path. hitEvent sets only the
 * screen name, to the path, and the title. Any page value left by the last hitPage therefore stays
 * on the tracker for later events.
 */
package com.telsanex.android.tools.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telsanex.android.tools.analytics.common.AbstractAnalytics;
import com.telsanex.android.tools.analytics.common.AnalyticsInterface;
import com.telsanex.android.tools.witness.context.TrackedContext;
import com.telsanex.android.trackingtools.R;

public class GANImpl2 extends AbstractAnalytics {
    private static final String TAG = "TAG-" + GANImpl2.class.getSimpleName();
    private static GANImpl2 INSTANCE;
    /**
     * Null when the v2 flag is off; the hit methods use it directly, so callers must check
     * isEnabled first.
     */
    private Tracker tracker;

    private GANImpl2(Context context) {
        this.enabled = context.getResources().getBoolean(R.bool.WITNESS_GGA_v2_enabled);
        if (this.enabled) {
            tracker = GoogleAnalytics.getInstance(context)
                    .newTracker(context.getResources().getString(R.string.GGA));
            tracker.enableAutoActivityTracking(false);
            tracker.enableAdvertisingIdCollection(true);
        }
    }

    public static synchronized AnalyticsInterface with(TrackedContext context) {
        if (INSTANCE == null) {
            INSTANCE = new GANImpl2(context.getApplicationContext());
        }
        return INSTANCE;
    }

    @Override
    public void hitPage(TrackedContext context) {
        // Screen name comes from the page name here, while the path goes separately into the page
        // field, with no space replacement.
        tracker.setScreenName(context.getPageName());
        tracker.setTitle(context.getPageTitle());
        tracker.setPage(context.getPath());
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        // Each key is a dimension index paired with its value; a null array sends none.
        SparseArray<String> customDimensions = context.getCustomDimensions();
        if (customDimensions != null) {
            int size = customDimensions.size();
            for (int index = 0; index < size; index++) {
                builder.setCustomDimension(customDimensions.keyAt(index), customDimensions.valueAt(index));
            }
        }
        tracker.send(builder.build());
    }

    @Override
    public void hitEvent(TrackedContext context, String category, String action, String label, String value) {
        Log.d(TAG, "Tag event : " + category + " - " + action + " - " + label + " - " + value);

        // Sentinel: a null, non-numeric or literal "-1" value leaves -1 and is omitted, while "5"
        // is sent as 5.
        long numericValue = -1;
        try {
            numericValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Do nothing
        }
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        // isEmpty covers null and "", so only non-blank fields are set on the event.
        if (!TextUtils.isEmpty(category)) {
            builder.setCategory(category);
        }
        if (!TextUtils.isEmpty(action)) {
            builder.setAction(action);
        }
        if (!TextUtils.isEmpty(label)) {
            builder.setLabel(label);
        }
        if (numericValue != -1) {
            builder.setValue(numericValue);
        }
        // Overwrites the screen name set by hitPage (the page name) with the path, and that value
        // persists for the next hit.
        tracker.setScreenName(context.getPath());
        tracker.setTitle(context.getPageTitle());
        SparseArray<String> customDimensions = context.getCustomDimensions();
        if (customDimensions != null) {
            int size = customDimensions.size();
            for (int index = 0; index < size; index++) {
                builder.setCustomDimension(customDimensions.keyAt(index), customDimensions.valueAt(index));
            }
        }
        tracker.send(builder.build());
    }
}
