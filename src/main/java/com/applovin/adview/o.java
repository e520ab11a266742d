/*
 * Runnable that logs a media player error's what and extra codes, then calls the activity's l().
 */
package com.applovin.adview;

class o
  implements Runnable
{
  final n c;
  final int a;
  final int b;
  
  o(n listener, int what, int extra)
  {
    c = listener;
    a = what;
    b = extra;
  }
  
  public void run()
  {
    c.a.a.e.d("AppLovinInterstitialActivity", "Media player error (" + a + "," + b + ").");
    c.a.a.l();
  }
}
