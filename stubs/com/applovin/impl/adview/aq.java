// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.impl.adview.aq,
// the button bar over a video ad, which tells its listener of a click-through.
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.LinearLayout;

public class aq extends LinearLayout {
    private as listener;

    public aq(Context context) {
        super(context);
    }

    public void setListener(as listener) {
        this.listener = listener;
    }

    public void clickThrough() {
        listener.a(this);
    }
}
