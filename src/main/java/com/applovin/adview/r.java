package com.applovin.adview;

class r
  implements Runnable
{
  final q c;
  final int a;
  final int b;
  
  r(q paramq, int paramInt1, int paramInt2)
  {
    c = paramq;
    a = paramInt1;
    b = paramInt2;
  }
  
  public void run()
  {
    c.a.e.d("AppLovinInterstitialActivity", "Video view error (" + a + "," + b + ").");
    c.a.l();
  }
}
