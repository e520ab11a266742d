/*
 * Runnable that passes view N, false and the delay from a.h(), read at run time, to access$6400.
 */
package com.applovin.adview;

import com.applovin.impl.adview.ap;

class i
  implements Runnable
{
  final AppLovinInterstitialActivity b;
  final ap a;
  
  i(AppLovinInterstitialActivity activity, ap timings)
  {
    b = activity;
    a = timings;
  }
  
  public void run()
  {
    long delay = a.h();
    AppLovinInterstitialActivity.access$6400(b, b.N, false, delay);
  }
}
