/*
 * Runnable that shows the activity's view G at most once, fading it in, and also raises view H
 * when r() returns true and H exists.
 */
package com.applovin.adview;

import android.view.View;
import android.view.animation.AlphaAnimation;

class e
        implements Runnable
{
    final AppLovinInterstitialActivity a;

    e(AppLovinInterstitialActivity activity)
    {
        a = activity;
    }

    public void run()
    {
        try
        {
            // If G is still null, p stays false, so a later run can still show it.
            if ((!a.p) && (a.G != null))
            {
                a.p = true;

                a.G.setVisibility(View.VISIBLE);

                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                fadeIn.setDuration(a.f.e());
                fadeIn.setRepeatCount(0);

                a.G.startAnimation(fadeIn);

                if ((a.r()) && (a.H != null))
                {
                    a.H.setVisibility(View.VISIBLE);

                    a.H.bringToFront();
                }
            }
            return;
        }
        catch (Throwable throwable)
        {
            // Unlike d, failures here are only logged through a.e.c and do not call a().
            a.e.c("AppLovinInterstitialActivity", "Unable to show skip button: " + throwable);
        }
    }
}
