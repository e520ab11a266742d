/*
 * Display listener that records each displayed ad in the activity's h field by casting it to
 * AppLovinAdImpl, so any other AppLovinAd implementation throws ClassCastException.
 */
package com.applovin.adview;

import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class k
  implements AppLovinAdDisplayListener
{
  final AppLovinInterstitialActivity a;
  
  k(AppLovinInterstitialActivity activity)
  {
    a = activity;
  }
  
  public void adDisplayed(AppLovinAd ad)
  {
    a.h = ((AppLovinAdImpl)ad);
    // The ad goes to access$6900 only while flag j is false; hidden ads always go to access$6500.
    if (!a.j) {
      AppLovinInterstitialActivity.access$6900(a, ad);
    }
  }
  
  public void adHidden(AppLovinAd ad)
  {
    AppLovinInterstitialActivity.access$6500(a, ad);
  }
}
