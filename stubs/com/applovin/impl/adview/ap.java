// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.impl.adview.ap,
// the interstitial's timings in milliseconds: e() the fade-in, g() and h() the delays before the
// extra view is shown and hidden.
package com.applovin.impl.adview;

public class ap {
    private final long fadeIn;
    private final long showDelay;
    private final long hideDelay;

    public ap(long fadeIn, long showDelay, long hideDelay) {
        this.fadeIn = fadeIn;
        this.showDelay = showDelay;
        this.hideDelay = hideDelay;
    }

    public long e() {
        return fadeIn;
    }

    public long g() {
        return showDelay;
    }

    public long h() {
        return hideDelay;
    }
}
