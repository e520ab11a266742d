// Plain stand-in for the Smart AdServer SDK (an ad service, not rebuilt): com.smartadserver.android.library.SASBannerView,
// serving 320x50 creatives.
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASBannerView extends SASAdView {
    public SASBannerView(Context context) {
        super(context);
    }

    @Override
    protected int[] creativeSize() {
        return new int[]{320, 50};
    }
}
