package com.applovin.adview;

class r
  implements Runnable
{
  final q c;
  final int a;
  final int b;
  
  r(q listener, int what, int extra)
  {
    c = listener;
    a = what;
    b = extra;
  }
  
  public void run()
  {
    c.a.e.d("AppLovinInterstitialActivity", "Video view error (" + a + "," + b + ").");
    c.a.l();
  }
}
