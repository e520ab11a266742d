package com.applovin.adview;

import com.applovin.impl.adview.ap;

class h
  implements Runnable
{
  final AppLovinInterstitialActivity b;
  final ap a;
  
  h(AppLovinInterstitialActivity paramAppLovinInterstitialActivity, ap paramap)
  {
    b = paramAppLovinInterstitialActivity;
    a = paramap;
  }
  
  public void run()
  {
    // Reads a.g() when the task runs, not when it is built, and passes it with the flag true.
    long l = a.g();
    AppLovinInterstitialActivity.access$6400(b, b.N, true, l);
  }
}
