// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.adview.n,
// the error listener m sets on the prepared player; the error is handled on the UI thread by o.
package com.applovin.adview;

import android.media.MediaPlayer;

class n implements MediaPlayer.OnErrorListener {
    final m a;

    n(m listener) {
        a = listener;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        a.a.runOnUiThread(new o(this, what, extra));
        return true;
    }
}
