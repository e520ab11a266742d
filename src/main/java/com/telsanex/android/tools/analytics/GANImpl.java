/*
 * Reports screen views and events to Google Analytics through one Tracker. The static with()
 * lazily builds a single instance from the application context. The constructor creates the
 * tracker only when the GGA flag is on, turns off automatic activity tracking so that screens are
 * reported only through hitPage, and enables advertising ID collection. Both hit methods set the
 * screen name and title on the shared tracker before sending, so those values stay on the tracker
 * for later hits. Custom dimensions from the context are copied onto each hit builder.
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

public class GANImpl extends AbstractAnalytics {
    private static final String TAG = "TAG-" + GANImpl.class.getSimpleName();
    private static GANImpl INSTANCE;
    /**
     * Stays null when the flag is off, and both hit methods use it directly, so callers must check
     * isEnabled before hitting.
     */
    private Tracker tracker;

    private GANImpl(Context context) {
        this.enabled = context.getResources().getBoolean(R.bool.WITNESS_GGA_enabled);
        if (this.enabled) {
            tracker = GoogleAnalytics.getInstance(context)
                    .newTracker(context.getResources().getString(R.string.GGA));
            tracker.enableAutoActivityTracking(false);
            tracker.enableAdvertisingIdCollection(true);
        }
    }

    public static synchronized AnalyticsInterface with(TrackedContext context) {
        if (INSTANCE == null) {
            INSTANCE = new GANImpl(context.getApplicationContext());
        }
        return INSTANCE;
    }

    @Override
    public void hitPage(TrackedContext context) {
        // replaceAll takes a regex, but a single space matches only itself, so "Home page/news"
        // becomes "Home_page/news".
        tracker.setScreenName(context.getPath().replaceAll(" ", "_"));
        tracker.setTitle(context.getPageTitle());
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        // Keys of the SparseArray are dimension indexes and values are their texts; a null array
        // just sends no dimensions.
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

        // -1 marks "no value". Long.parseLong throws NumberFormatException for null or text, so
        // "12" sends 12, while "abc", null or a literal "-1" sends no value.
        long numericValue = -1;
        try {
            numericValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Do nothing
        }
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        // TextUtils.isEmpty treats both null and "" as empty, so blank fields are left off the hit
        // rather than sent empty.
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
        // Unlike hitPage, the event hit uses the raw path with spaces kept as they are.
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
