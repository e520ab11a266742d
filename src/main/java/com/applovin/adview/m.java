/*
 * Prepared listener that wires a ready MediaPlayer into the activity: it keeps only a weak
 * reference in L, sets the volume, stores the duration, sizes surface view D and points output at
 * it, registers an n error listener, then calls u, o, y, w and m in that order.
 */
package com.applovin.adview;

import android.media.MediaPlayer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

class m
        implements MediaPlayer.OnPreparedListener
{
    final AppLovinInterstitialActivity a;

    m(AppLovinInterstitialActivity activity)
    {
        a = activity;
    }

    public void onPrepared(MediaPlayer player)
    {
        a.L = new WeakReference(player);

        int volume = a.j() ? 0 : 1;
        player.setVolume(volume, volume);

        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        // Truncates milliseconds to whole seconds, so 15999 ms stores 15.
        a.w = ((int)TimeUnit.MILLISECONDS.toSeconds(player.getDuration()));

        a.D.a(videoWidth, videoHeight);
        player.setDisplay(a.D.getHolder());

        player.setOnErrorListener(new n(this));
        a.u();
        a.o();
        a.y();
        a.w();
        a.m();
    }
}
