/*
 * Completion listener that sets the activity's n_2 flag before calling F(), ignoring the player
 * argument.
 */
package com.applovin.adview;

import android.media.MediaPlayer;

class p
  implements MediaPlayer.OnCompletionListener
{
  final AppLovinInterstitialActivity a;
  
  p(AppLovinInterstitialActivity activity)
  {
    a = activity;
  }
  
  public void onCompletion(MediaPlayer player)
  {
    a.n_2 = true;
    a.F();
  }
}
