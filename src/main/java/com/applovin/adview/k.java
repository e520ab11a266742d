package com.applovin.adview;

import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class k
  implements AppLovinAdDisplayListener
{
  final AppLovinInterstitialActivity a;
  
  k(AppLovinInterstitialActivity paramAppLovinInterstitialActivity)
  {
    a = paramAppLovinInterstitialActivity;
  }
  
  /**
   * Stores the displayed ad on the activity every time, but the further display handling runs only
   * while j is false.
   */
  public void adDisplayed(AppLovinAd paramAppLovinAd)
  {
    a.h = ((AppLovinAdImpl)paramAppLovinAd);
    if (!a.j) {
      AppLovinInterstitialActivity.access$6900(a, paramAppLovinAd);
    }
  }
  
  /**
   * Hiding is always forwarded, whatever the state of j.
   */
  public void adHidden(AppLovinAd paramAppLovinAd)
  {
    AppLovinInterstitialActivity.access$6500(a, paramAppLovinAd);
  }
}
