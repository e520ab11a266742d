/*
 * Click listener that ignores the clicked view and calls the activity's G() on every click.
 */
package com.applovin.adview;

import android.view.View;

class c
        implements View.OnClickListener
{
    final AppLovinInterstitialActivity a;

    c(AppLovinInterstitialActivity activity)
    {
        a = activity;
    }

    public void onClick(View view)
    {
        a.G();
    }
}
