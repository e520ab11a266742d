// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.adview.q,
// the error listener of the player before it is prepared; the error is handled on the UI thread by r.
package com.applovin.adview;

import android.media.MediaPlayer;

class q implements MediaPlayer.OnErrorListener {
    final AppLovinInterstitialActivity a;

    q(AppLovinInterstitialActivity activity) {
        a = activity;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        a.runOnUiThread(new r(this, what, extra));
        return true;
    }
}
