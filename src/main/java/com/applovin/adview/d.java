/*
 * Runnable that reveals the activity's view E, running the full fade-in only on its first run;
 * flag o records that first run, so later runs only set E visible again.
 */
package com.applovin.adview;

import android.view.View;
import android.view.animation.AlphaAnimation;

class d
        implements Runnable
{
    final AppLovinInterstitialActivity a;

    d(AppLovinInterstitialActivity activity)
    {
        a = activity;
    }

    public void run()
    {
        try
        {
            if (a.o){
                a.E.setVisibility(View.VISIBLE);
            }else{
                // Set before any view work, so even if a later step throws, o stays true and later
                // runs take the short path.
                a.o = true;

                if ((a.r()) && (a.F != null))
                {
                    a.F.setVisibility(View.VISIBLE);
                    a.F.bringToFront();
                }

                a.E.setVisibility(View.VISIBLE);
                a.E.bringToFront();

                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                // Fades E once from fully transparent to opaque over a.f.e() milliseconds.
                fadeIn.setDuration(a.f.e());
                fadeIn.setRepeatCount(0);
                a.E.startAnimation(fadeIn);
            }
        }
        catch (Throwable throwable)
        {
            // The ad is dismissed if its view cannot be shown
            a.a();
        }
    }
}
