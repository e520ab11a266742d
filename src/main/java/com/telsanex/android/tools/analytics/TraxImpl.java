/*
 * Passes page and event hits straight to TraxTracker. The static with() lazily creates a single
 * instance, and the constructor initialises TraxTracker only when the Trax flag is on. The hit
 * methods do not check the flag themselves.
 */
package com.telsanex.android.tools.analytics;

import android.content.Context;

import com.telsanex.android.tools.analytics.common.AbstractAnalytics;
import com.telsanex.android.tools.analytics.common.AnalyticsInterface;
import com.telsanex.android.tools.trax.TraxTracker;
import com.telsanex.android.tools.witness.context.TrackedContext;
import com.telsanex.android.trackingtools.R;

public class TraxImpl extends AbstractAnalytics {
    private static final String TAG = "TAG-" + TraxImpl.class.getSimpleName();
    private static TraxImpl INSTANCE;

    public static synchronized AnalyticsInterface with(TrackedContext context) {
        if (INSTANCE == null) {
            INSTANCE = new TraxImpl(context.getApplicationContext());
        }
        return INSTANCE;
    }

    private TraxImpl(Context context) {
        enabled = context.getResources().getBoolean(R.bool.WITNESS_TRAX_enabled);
        if(enabled) {
            // Initialisation uses the application context that with() passed in.
            TraxTracker.init(context);
        }
    }

    @Override
    public void hitPage(TrackedContext context) {
        // TraxTracker reads everything it needs from the context itself.
        TraxTracker.hitFromContext(context);
    }

    @Override
    public void hitEvent(TrackedContext context, String category, String action, String label, String value) {
        // All four event strings are passed on unchanged, including null or empty ones.
        TraxTracker.hitFromContextWithEvent(context, category, action, label, value);
    }
}
