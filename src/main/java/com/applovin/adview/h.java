/*
 * Runnable that passes view N, true and the delay from a.g(), read at run time, to access$6400.
 */
package com.applovin.adview;

import com.applovin.impl.adview.ap;

class h
  implements Runnable
{
  final AppLovinInterstitialActivity b;
  final ap a;
  
  h(AppLovinInterstitialActivity activity, ap timings)
  {
    b = activity;
    a = timings;
  }
  
  public void run()
  {
    long delay = a.g();
    AppLovinInterstitialActivity.access$6400(b, b.N, true, delay);
  }
}
