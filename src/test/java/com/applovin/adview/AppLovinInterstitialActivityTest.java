/*
 * Robolectric tests of the interstitial activity, placed in its package to reach its package-level
 * members. show builds and sets up an activity, stores an ap in f and reports the ad as displayed;
 * each test then drives the activity's views and callback objects and checks visibility, flags and
 * whether it finishes.
 */
package com.applovin.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.applovin.impl.adview.ap;
import com.applovin.impl.sdk.AppLovinAdImpl;
import com.telsanex.fac.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppLovinInterstitialActivityTest {

    @Before
    public void setUp() {
        StandIns.start();
    }

    private static AppLovinInterstitialActivity show(AppLovinAdImpl ad) {
        AppLovinInterstitialActivity activity = Robolectric.buildActivity(AppLovinInterstitialActivity.class).setup().get();
        activity.f = new ap(100, 1000, 3000);
        activity.displayListener.adDisplayed(ad);
        return activity;
    }

    @Test
    public void aBannerAdShowsItsCloseButtonOnceAndClosesOnClickOrHide() {
        AppLovinInterstitialActivity activity = show(new AppLovinAdImpl("http://www.magazine.example/", null));
        // The visibility is polled rather than asserted at once, as it may change only after
        // display.
        StandIns.waitFor(() -> activity.E.getVisibility() == View.VISIBLE);
        assertTrue(activity.o);
        assertEquals("no sound button on a banner ad", View.GONE, activity.F.getVisibility());
        // The test expects running d again to leave o set, which is how it checks the once of its
        // name.
        new d(activity).run();
        assertTrue(activity.o);

        activity.N.clickThrough();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.magazine.example/", page.getDataString());

        activity.E.performClick();
        assertTrue(activity.isFinishing());
        // The test expects adHidden on k, given h, to finish an activity whose ad has neither URL.
        AppLovinInterstitialActivity hidden = show(new AppLovinAdImpl(null, null));
        new k(hidden).adHidden(hidden.h);
        assertTrue(hidden.isFinishing());
    }

    @Test
    public void aVideoAdPlaysCountsDownSkipsMutesAndClosesOnAnError() throws Exception {
        AppLovinInterstitialActivity activity = show(new AppLovinAdImpl(null, "http://www.magazine.example/videos/v1-640.mp4"));
        assertEquals(View.GONE, activity.E.getVisibility());
        String video = "http://www.magazine.example/videos/v1-640.mp4";
        // A 15900 ms duration must give w = 15, whole seconds with the 0.9 dropped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(15900, 0));
        MediaPlayer player = new MediaPlayer();
        // The media info is registered before setDataSource so the shadow player knows this
        // source.
        player.setDataSource(video);
        player.prepare();
        new m(activity).onPrepared(player);
        assertEquals(15, activity.w);
        assertTrue(player.isPlaying());
        StandIns.waitFor(() -> activity.G.getVisibility() == View.VISIBLE && activity.H.getVisibility() == View.VISIBLE);
        assertTrue(activity.p);
        assertEquals(View.VISIBLE, activity.N.getVisibility());

        activity.F.performClick();
        assertTrue(activity.j());
        AppLovinInterstitialActivity.access$5900(activity, 12, UUID.randomUUID());
        assertFalse(activity.G.getText().toString().equals("12s"));

        // The test expects the first click on G to set n_2 and make E visible while the activity
        // stays open; only a second click finishes it.
        activity.G.performClick();
        assertTrue("skipped", activity.n_2);
        StandIns.waitFor(() -> activity.E.getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        activity.G.performClick();
        assertTrue(activity.isFinishing());

        AppLovinInterstitialActivity failing = show(new AppLovinAdImpl(null, "http://www.magazine.example/videos/v1-640.mp4"));
        // 1 and -1004 are MediaPlayer's MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO; finishing is
        // polled since it may follow later.
        new q(failing).onError(player, 1, -1004);
        StandIns.waitFor(failing::isFinishing);
    }
}
