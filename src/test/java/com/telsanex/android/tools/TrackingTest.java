/*
 * Robolectric tests of the app's tracking paths. Each test calls the tracking code and checks what
 * reached the analytics libraries, the shared preferences, or the server returned by
 * StandIns.start, which records each request as a Hit with a line and a body. Checks on sent hits
 * poll with StandIns.waitFor, so they pass as soon as the expected hit is recorded.
 */
package com.telsanex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.at.ATParams;
import com.at.ATTag;
import com.at.ATTagOperation;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.telsanex.android.tools.tracking.ExtendedTrackingUtils;
import com.telsanex.android.tools.trax.TraxTracker;
import com.telsanex.android.tools.trax.service.TraxDispatcherService;
import com.telsanex.android.tools.witness.EventLogger;
import com.telsanex.android.tools.witness.RatingUtils;
import com.telsanex.android.tools.witness.Witness;
import com.telsanex.android.tools.witness.context.BaseTrackedContext;
import com.telsanex.fac.StandIns;
import com.tune.Tune;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIns.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A hit line starts with the method and host, so a prefix picks one endpoint; the list keeps
     * the server's order.
     */
    private List<String> hitsTo(String prefix) {
        List<String> lines = new ArrayList<>();
        for (StandInServer.Hit hit : server.hits()) {
            if (hit.line.startsWith(prefix)) {
                lines.add(hit.line);
            }
        }
        return lines;
    }

    private BaseTrackedContext page(String path) {
        // Only the path varies; the trax test reads the third argument back as the event category.
        return new BaseTrackedContext(path, "home", "navigation", null, "Top", app, true);
    }

    @Test
    public void aPageHitReachesEachEnabledAnalyticsOnly() {
        // A path with a space shows each destination's form: the analytics hit carries it
        // underscored in &cd, the events keep the space in contentId, the ATTag hit carries an
        // encoded, underscored form in p, and the trax queue stores it unchanged.
        Witness.hitPage(page("news/top story"));
        StandIns.waitFor(() -> {
            for (Map<String, String> hit : GoogleAnalytics.getInstance(app).newTracker("UA-00000000-1").getHits()) {
                if ("news/top_story".equals(hit.get("&cd"))) {
                    // This check runs on the first matching hit inside the poll, so a stray &dp
                    // fails at once instead of timing out.
                    assertFalse("the disabled v2 tracker sets the page", hit.containsKey("&dp"));
                    return true;
                }
            }
            return false;
        });
        StandIns.waitFor(() -> {
            for (AnswersEvent event : Answers.getInstance().getEvents()) {
                if ("news/top story".equals(event.getAttributes().get("contentId"))) {
                    return true;
                }
            }
            return false;
        });
        // s=500000 and s2=2 are the values the ATTag.getInstance call further down uses.
        StandIns.waitFor(() -> hitsTo("GET logc1.xiti.com /hit.xitif?s=500000").toString().contains("&p=news%3A%3Atop_story&s2=2"));
        StandIns.waitFor(() -> TraxTracker.getQueue(app).toString().contains("\"url\":\"news/top story\""));
    }

    @Test
    public void anEventReachesFacebookAndTuneWithTheUserId() {
        EventLogger.get().trackEventShare();
        assertEquals("share", last(AppEventsLogger.getLoggedEvents()));
        // The application gives this ANDROID_ID to EventLogger.init, so Tune's latest entry must
        // name it.
        String userId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals("share for " + userId, last(Tune.getInstance().getMeasured()));
    }

    private static String last(List<String> values) {
        // An empty list throws here, which fails the test rather than returning null.
        return values.get(values.size() - 1);
    }

    @Test
    public void openingsAreTrackedAt2AndEvery5thUpTo100AndAnUpgradeRestartsTheVersionCount() {
        EventLogger logger = EventLogger.get();
        // The cases pin the rule: opening 2 and each multiple of 5 up to 100 are tracked, so 1, 3
        // and 105 are not.
        assertFalse(logger.shouldTrackOpening(1));
        assertTrue(logger.shouldTrackOpening(2));
        assertFalse(logger.shouldTrackOpening(3));
        assertTrue(logger.shouldTrackOpening(5));
        assertTrue(logger.shouldTrackOpening(100));
        assertFalse(logger.shouldTrackOpening(105));

        // Stored state from an older version 0.9: 4 starts in all, 7 in that version, and the
        // rater marked shown.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prefs_key_app_version", "0.9")
                .putInt("prefs_key_app_starts", 4).putInt("prefs_key_app_starts_current_version", 7)
                .putBoolean("SHOW_APP_RATER", true).commit();
        // One start raises the total from 4 to 5, restarts the version count at 1 because the
        // app's version name, 1.0, differs, clears the rater flag and logs opening_5 since 5 is a
        // tracked opening.
        logger.incrementStarts(app);
        assertEquals(5, logger.getAppStarts(app));
        assertEquals(1, logger.getAppStartsForCurrentVersion(app));
        assertFalse(RatingUtils.hasShownRater(app));
        assertEquals("opening_5", last(AppEventsLogger.getLoggedEvents()));
    }

    @Test
    public void theRaterShowsFromThe10thTo20thStartOfAVersionUnlessRatedOrShown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Paired with shown: 9 is below the window, 10 and 20 are its inclusive ends and 21 is
        // past it.
        int[] starts = {9, 10, 20, 21};
        boolean[] shown = {false, true, true, false};
        for (int i = 0; i < starts.length; i++) {
            prefs.edit().putInt("prefs_key_app_starts_current_version", starts[i]).commit();
            assertEquals("start " + starts[i], shown[i], RatingUtils.shouldShowRater(app));
        }
        // At 15, inside the window, a shown rater alone blocks it; the flag is then reset so that
        // the rating alone blocks the second check.
        prefs.edit().putInt("prefs_key_app_starts_current_version", 15).commit();
        RatingUtils.updateShownRaterStatus(app, true);
        assertFalse(RatingUtils.shouldShowRater(app));
        RatingUtils.updateShownRaterStatus(app, false);
        RatingUtils.updateRateStatus(app, true);
        assertFalse(RatingUtils.shouldShowRater(app));
    }

    @Test
    public void traxQueuesHitsPostsThemAndRequeuesThemOnAFailedPost() throws Exception {
        // Emptying the queue first makes the size of 1 count only this hit.
        TraxTracker.resetQueue(app);
        TraxTracker.hitFromContextWithEvent(page("video"), "video", "play", null, "1");
        assertEquals(1, TraxTracker.getQueue(app).size());

        server.setCollectorAvailable(false);
        // posts counts the POSTs already recorded, so the waits count only this test's dispatches.
        int posts = hitsTo("POST trax.fac.example").size();
        // With the collector down the POST is made but fails, and the hit stays queued.
        Robolectric.buildIntentService(TraxDispatcherService.class, new Intent()).create().handleIntent();
        StandIns.waitFor(() -> hitsTo("POST trax.fac.example").size() == posts + 1 && TraxTracker.getQueue(app).size() == 1);

        server.setCollectorAvailable(true);
        Robolectric.buildIntentService(TraxDispatcherService.class, new Intent()).create().handleIntent();
        StandIns.waitFor(() -> hitsTo("POST trax.fac.example").size() == posts + 2);
        StandInServer.Hit post = server.hits().get(server.hits().size() - 1);
        JSONObject action = new JSONObject(post.body).getJSONArray("user_actions").getJSONObject(0);
        // The event joins hitFromContextWithEvent's values with underscores, the null printed as
        // null: video, play, null and 1 give video_play_null_1.
        assertEquals("video_play_null_1", action.getString("event"));
        assertEquals("navigation", action.getString("category"));
        // The queue may be cleared only after the POST is recorded, so 300 ms pass before it is
        // expected empty.
        long settled = System.currentTimeMillis() + 300;
        StandIns.waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(TraxTracker.getQueue(app).isEmpty());
    }

    private static void tag(String page) {
        ATParams params = new ATParams();
        params.setPage(page);
        params.applyTags();
    }

    @Test
    public void atHitsCarryThePageAndDeviceAreSplitPast1600AndSentOldestFirstAfterAnOfflineSpell() throws Exception {
        // logc1, 500000 and 2 show up in sent lines as the host's first label, s= and s2=.
        ATTag tag = ATTag.getInstance(app, "logc1", "500000", "2");
        // While always offline, hits are kept instead of sent; the sleep puts a few milliseconds
        // between the two kept hits, whose order is checked once they go out.
        tag.offlineMode = ATTag.OfflineMode.OfflineModeAlways;
        tag("offline-1");
        Thread.sleep(5);
        tag("offline-2");
        assertTrue(hitsTo("GET logc1.xiti.com").toString(), !hitsTo("GET logc1.xiti.com").toString().contains("offline-1"));

        // Back online, the next hit sends the kept ones first: offline-1, offline-2, then online.
        tag.offlineMode = ATTag.OfflineMode.OfflineModeNever;
        tag("online");
        StandIns.waitFor(() -> hitsTo("GET logc1.xiti.com").toString().contains("p=online"));
        String sent = hitsTo("GET logc1.xiti.com").toString();
        assertTrue(sent.indexOf("p=offline-1") < sent.indexOf("p=offline-2") && sent.indexOf("p=offline-2") < sent.indexOf("p=online"));
        assertTrue(sent.contains("&s2=2") && sent.contains("&mdl=") && sent.contains("&os="));

        ATParams params = new ATParams();
        params.setPage("long");
        // Forty parameters of about 53 characters each make well over 1600 characters, so the hit
        // must be split; the wait looks for mh=2-2- and every sent line must stay within 1700.
        for (int i = 0; i < 40; i++) {
            params.put("x" + i, "value-" + i + "-0123456789012345678901234567890123456789");
        }
        params.applyTags();
        StandIns.waitFor(() -> hitsTo("GET logc1.xiti.com /hit.xitif?s=500000").toString().contains("&mh=2-2-"));
        for (String line : hitsTo("GET logc1.xiti.com")) {
            assertTrue(line.length() <= 1700);
        }

        // A special key's letters in an earlier value ("navigation") leave the real one to be split.
        ATParams clicks = new ATParams();
        clicks.setPage("navigation");
        // The value is 80 comma-separated clicks of about 20 characters, near 1580 characters in
        // all, so with the other parameters the hit must be split inside it; the last click must
        // still arrive, with no AT_HITERROR.
        StringBuilder ati = new StringBuilder("click-0");
        for (int i = 1; i < 80; i++) {
            ati.append(",click-").append(i).append("-0123456789");
        }
        clicks.put(ATParams.KEY.ATI, ati.toString());
        clicks.applyTags();
        StandIns.waitFor(() -> hitsTo("GET logc1.xiti.com").toString().contains("click-79-0123456789,"));
        assertFalse(hitsTo("GET logc1.xiti.com").toString().contains("AT_HITERROR"));
        // getParams returns the ATParams given to the operation itself, not a copy.
        assertSame(clicks, new ATTagOperation(clicks, false, 7).getParams());
    }

    @Test
    public void audipressIsCalledWithThePublisherSiteAndAdvertisingId() {
        ExtendedTrackingUtils.callAudipress(app);
        StandIns.waitFor(() -> hitsTo("GET audipress.fac.example /hit?pub=fac-publisher&site=fac-android&uid=").size() > 0);
        String hit = last(hitsTo("GET audipress.fac.example"));
        // The uid sits between uid= and &gaid=, and the line must end with that same value as
        // gaid.
        String gaid = hit.substring(hit.indexOf("uid=") + 4, hit.indexOf("&gaid="));
        assertTrue(hit.endsWith("&gaid=" + gaid));
    }

    @Test
    public void airshipTakesOffWithTheKeysSenderAndProductionFlagOfTheResources() {
        // Each option must match the app's resource values, and notifications must already be
        // enabled.
        AirshipConfigOptions options = UAirship.shared().getAirshipConfigOptions();
        assertEquals("fac-ua-key", options.productionAppKey);
        assertEquals("fac-ua-secret", options.productionAppSecret);
        assertEquals("fac-ua-key-dev", options.developmentAppKey);
        assertEquals("fac-ua-secret-dev", options.developmentAppSecret);
        assertEquals("123456789012", options.gcmSender);
        assertTrue(options.inProduction);
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());
    }
}
