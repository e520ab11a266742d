// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): com.google.android.gms.ads.AdSize.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width, 50 high. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
