/*
 * Click listener that ignores the clicked view and calls the activity's A() on every click.
 */
package com.applovin.adview;

import android.view.View;

class u
  implements View.OnClickListener
{
  final AppLovinInterstitialActivity a;
  
  u(AppLovinInterstitialActivity activity)
  {
    a = activity;
  }
  
  public void onClick(View view)
  {
    a.A();
  }
}
