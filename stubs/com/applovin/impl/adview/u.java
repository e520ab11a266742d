// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.impl.adview.u,
// a round button of the interstitial (close or skip), hidden until shown.
package com.applovin.impl.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class u extends TextView {
    public u(Context context, String label) {
        super(context);
        setText(label);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setVisibility(GONE);
    }
}
