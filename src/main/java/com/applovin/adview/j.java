/*
 * Callbacks for an aq bar that log which action was taken and forward it to the activity: a()
 * calls f(), b() calls a(), and c() calls b(); the bar argument is ignored.
 */
package com.applovin.adview;

import com.applovin.impl.adview.aq;
import com.applovin.impl.adview.as;

class j
  implements as
{
  final AppLovinInterstitialActivity a;
  
  j(AppLovinInterstitialActivity activity)
  {
    a = activity;
  }
  
  public void a(aq bar)
  {
    a.e.a("AppLovinInterstitialActivity", "Clicking through from video button...");
    a.f();
  }
  
  public void b(aq bar)
  {
    a.e.a("AppLovinInterstitialActivity", "Closing ad from video button...");
    a.a();
  }
  
  public void c(aq bar)
  {
    a.e.a("AppLovinInterstitialActivity", "Skipping video from video button...");
    a.b();
  }
}
