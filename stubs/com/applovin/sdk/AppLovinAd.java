// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.sdk.AppLovinAd.
package com.applovin.sdk;

public interface AppLovinAd {
}
