/*
 * Runnable that compares its button with the activity's E and G fields, calling q() for E, s() for
 * G, otherwise nothing.
 */
package com.applovin.adview;

class f
  implements Runnable
{
  final AppLovinInterstitialActivity b;
  final com.applovin.impl.adview.u a;
  
  f(AppLovinInterstitialActivity activity, com.applovin.impl.adview.u button)
  {
    b = activity;
    a = button;
  }
  
  public void run()
  {
    if (a.equals(b.E))
    {
      b.q();
      return;
    }
    if (a.equals(b.G))
    {
      b.s();
      return;
    }
  }
}
