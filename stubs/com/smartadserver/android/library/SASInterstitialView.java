// Plain stand-in for the Smart AdServer SDK (an ad service, not rebuilt): com.smartadserver.android.library.SASInterstitialView,
// serving full-screen creatives.
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASInterstitialView extends SASAdView {
    public SASInterstitialView(Context context) {
        super(context);
    }

    @Override
    protected int[] creativeSize() {
        return new int[]{getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels};
    }
}
