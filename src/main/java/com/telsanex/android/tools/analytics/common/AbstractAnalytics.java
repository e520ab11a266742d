/*
 * Holds the enabled flag that each subclass sets in its constructor and that isEnabled reports.
 */
package com.telsanex.android.tools.analytics.common;

abstract public class AbstractAnalytics implements AnalyticsInterface {
    protected boolean enabled;

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
