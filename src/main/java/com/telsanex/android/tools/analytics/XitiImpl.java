/*
 * Sends page views to AT Internet through ATTag. The static with() lazily builds a single
 * instance. The constructor sets up the tag with a subdomain, site and sub-site id from resources
 * when the flag is on. Each page hit turns the path into a page label and attaches the sub-site id
 * as the secondary level. Events are ignored.
 */
package com.telsanex.android.tools.analytics;

import android.content.Context;

import com.at.ATParams;
import com.at.ATTag;
import com.telsanex.android.tools.analytics.common.AbstractAnalytics;
import com.telsanex.android.tools.analytics.common.AnalyticsInterface;
import com.telsanex.android.tools.witness.context.TrackedContext;
import com.telsanex.android.trackingtools.R;

public class XitiImpl extends AbstractAnalytics {
    private static final String TAG = "TAG-" + XitiImpl.class.getSimpleName();
    private static XitiImpl INSTANCE;
    /**
     * Holds the sub-site id sent with every page hit; it stays null when the flag is off.
     */
    private String level2;

    public static synchronized AnalyticsInterface with(TrackedContext context) {
        if (INSTANCE == null) {
            INSTANCE = new XitiImpl(context.getApplicationContext());
        }
        return INSTANCE;
    }

    private XitiImpl(Context context) {
        enabled = context.getResources().getBoolean(R.bool.WITNESS_XITI_enabled);
        if (enabled) {
            // Called for its side effect of setting up the shared tag; the returned instance is
            // not kept.
            ATTag.getInstance(context, context.getResources().getString(R.string.xitiSubDomain), context.getResources().getString(R.string.xitiSiteId), context.getResources().getString(R.string.xitiSubSiteId));
            level2 = context.getResources().getString(R.string.xitiSubSiteId);
        }
    }

    @Override
    public void hitPage(TrackedContext context) {
        ATParams params = new ATParams();
        // Both replacements are literal, so "/news/top stories" becomes "::news::top_stories".
        params.setPage(context.getPath().replace("/", "::").replace(" ", "_"));
        params.setSecondarySession(level2);
        params.applyTags();
    }

    @Override
    public void hitEvent(TrackedContext context, String category, String action, String label, String value) {
        //XITI doesn't handle event
    }
}
