/*
 * Runnable that, when run, hands its stored seconds count and UUID to the activity through
 * access$5900.
 */
package com.applovin.adview;

import java.util.UUID;

class g
  implements Runnable
{
  final AppLovinInterstitialActivity c;
  final int a;
  final UUID b;
  
  g(AppLovinInterstitialActivity activity, int seconds, UUID id)
  {
    c = activity;
    a = seconds;
    b = id;
  }
  
  public void run()
  {
    AppLovinInterstitialActivity.access$5900(c, a, b);
  }
}
