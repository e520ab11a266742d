// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.impl.sdk.AppLovinAdImpl,
// an ad with its click-through URL and, for a video ad, its video.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdImpl implements AppLovinAd {
    private final String clickUrl;
    private final String videoUrl;

    public AppLovinAdImpl(String clickUrl, String videoUrl) {
        this.clickUrl = clickUrl;
        this.videoUrl = videoUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean isVideoAd() {
        return videoUrl != null;
    }
}
