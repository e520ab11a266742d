package com.applovin.adview;

import com.applovin.impl.adview.ap;

class i
  implements Runnable
{
  final AppLovinInterstitialActivity b;
  final ap a;
  
  i(AppLovinInterstitialActivity paramAppLovinInterstitialActivity, ap paramap)
  {
    b = paramAppLovinInterstitialActivity;
    a = paramap;
  }
  
  public void run()
  {
    // Same as h but reads a.h() and passes false, sharing one activity method for both cases.
    long l = a.h();
    AppLovinInterstitialActivity.access$6400(b, b.N, false, l);
  }
}
