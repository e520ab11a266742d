/*
 * Click listener that ignores the clicked view and calls the activity's e() on every click.
 */
package com.applovin.adview;

import android.view.View;

class s
  implements View.OnClickListener
{
  final AppLovinInterstitialActivity a;
  
  s(AppLovinInterstitialActivity activity)
  {
    a = activity;
  }
  
  public void onClick(View view)
  {
    a.e();
  }
}
