// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): com.google.android.gms.ads.AdSize.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width, 50 high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
