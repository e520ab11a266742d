package com.applovin.adview;

import android.view.View;

class u
  implements View.OnClickListener
{
  final AppLovinInterstitialActivity a;
  
  u(AppLovinInterstitialActivity paramAppLovinInterstitialActivity)
  {
    a = paramAppLovinInterstitialActivity;
  }
  
  /**
   * Forwards every click to A() on the activity.
   */
  public void onClick(View paramView)
  {
    a.A();
  }
}
