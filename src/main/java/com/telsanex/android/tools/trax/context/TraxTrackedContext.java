/*
 * Supplies the page data a Trax reads: application context, path, referrer and category.
 */
package com.telsanex.android.tools.trax.context;

import android.content.Context;

public interface TraxTrackedContext
{

    void initTrackedContext();

    Context getApplicationContext();

    void updateTracking();

    String getPath();

    String getNavReferrer();

    String getCategory();

    String getAction();

    boolean isReady();

    String getPageTitle();
}
