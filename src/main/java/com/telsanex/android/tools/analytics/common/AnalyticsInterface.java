/*
 * The contract every tracker here meets: a page hit, an event hit with four string fields, and a
 * check for whether it is enabled.
 */
package com.telsanex.android.tools.analytics.common;

import com.telsanex.android.tools.witness.context.TrackedContext;

public interface AnalyticsInterface {
    void hitPage(TrackedContext contextForPage);

    void hitEvent(TrackedContext contextForPage, String category, String actionHit, String label,
                  String value);

    boolean isEnabled();
}
