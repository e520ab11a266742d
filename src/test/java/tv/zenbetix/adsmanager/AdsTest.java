package tv.zenbetix.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.smartadserver.android.library.SASBannerView;
import com.telsanex.fac.R;
import com.telsanex.fac.StandIns;
import com.telsanex.fac.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import tv.zenbetix.adsmanager.common.AdWaterfall;
import tv.zenbetix.adsmanager.common.GenericAd;
import tv.zenbetix.adsmanager.common.config.AdContextImpl;
import tv.zenbetix.adsmanager.ogury.OguryInterstitialView;
import tv.zenbetix.adsmanager.presenter.InterstitialPresenter;
import tv.zenbetix.adsmanager.smart.SmartAdProvider;
import tv.zenbetix.adsmanager.smart.SmartBannerView;
import tv.zenbetix.adsmanager.view.GenericBannerView;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;

    /** What a load answered, in order: "success" or "failure". */
    static class Results implements GenericAd.AdLoadCallback {
        final List<String> results = new ArrayList<>();

        @Override
        public void adLoadSuccess(View view) {
            results.add("success");
        }

        @Override
        public void adLoadFailure() {
            results.add("failure");
        }
    }

    @Before
    public void setUp() {
        StandIns.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void configureReadsProvidersAndWaterfallsFromTheAdsConf() {
        SmartBannerView home = (SmartBannerView) AdsLoader.INSTANCE.getAd(activity, "smartHome");
        assertEquals(104808, home.getSiteId());
        assertEquals("home", home.getPageId());
        assertEquals(15141, home.getStaticFormatId());
        AdWaterfall other = (AdWaterfall) AdsLoader.INSTANCE.getAd(activity, "smartOther");
        assertEquals(Arrays.asList("smartBanner", "dfpBanner"), other.getAliasArray());
        assertEquals(2, other.getItems().size());
        assertTrue(AdsLoader.INSTANCE.getAd(activity, "oguryInterstitial") instanceof OguryInterstitialView);
        // An alias with no entry gives null rather than an exception.
        assertNull(AdsLoader.INSTANCE.getAd(activity, "none"));
    }

    @Test
    public void anAdByAliasLoadsIntoItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        Results results = new Results();
        GenericAd ad = AdsLoader.INSTANCE.getAd(activity, "smartHome");
        ad.setAdLoadCallback(results);
        ad.loadInto(container);
        // The load answers asynchronously; waitFor drives the main looper until the callback
        // lands, and then the Smart banner view is expected as the container's first child.
        StandIns.waitFor(() -> !results.results.isEmpty());
        assertEquals("success", results.results.get(0));
        assertTrue(container.getChildAt(0) instanceof SASBannerView);
    }

    /**
     * A Smart banner built straight from JSON rather than the configuration, so each test picks
     * its siteId: the waterfall test relies on siteId 0 failing and 7 loading.
     */
    private GenericAd smart(int siteId) throws Exception {
        return new SmartAdProvider().parse(new JSONObject().put("type", "banner").put("siteId", siteId).put("pageId", "p").put("formatId", 1)).createAd(activity);
    }

    @Test
    public void aWaterfallFallsThroughOnFailureAndFailsAfterTheLast() throws Exception {
        HashMap<String, GenericAd> items = new HashMap<>();
        items.put("bad", smart(0));
        items.put("good", smart(7));
        items.put("worse", smart(0));
        Results fallThrough = new Results();
        // Arrays.asList is fixed-size, so the waterfall gets a resizable ArrayList copy. With
        // "bad" failing, "good" answers and only its single success reaches the callback.
        AdWaterfall waterfall = new AdWaterfall(activity, new ArrayList<>(Arrays.asList("bad", "good")), items);
        waterfall.setAdLoadCallback(fallThrough);
        waterfall.load();
        StandIns.waitFor(() -> !fallThrough.results.isEmpty());
        assertEquals(Arrays.asList("success"), fallThrough.results);

        items.put("bad", smart(0));
        Results skipping = new Results();
        // "none" and "gone" have no entry in items; one success shows that missing aliases are
        // passed over rather than ending the waterfall.
        AdWaterfall unresolved = new AdWaterfall(activity, new ArrayList<>(Arrays.asList("none", "bad", "gone", "good")), items);
        unresolved.setAdLoadCallback(skipping);
        unresolved.load();
        StandIns.waitFor(() -> !skipping.results.isEmpty());
        assertEquals(Arrays.asList("success"), skipping.results);

        items.put("bad", smart(0));
        Results allFail = new Results();
        AdWaterfall failing = new AdWaterfall(activity, new ArrayList<>(Arrays.asList("bad", "worse")), items);
        failing.setAdLoadCallback(allFail);
        failing.load();
        StandIns.waitFor(() -> !allFail.results.isEmpty());
        // When every item fails, the waterfall reports exactly one failure, not one per item.
        assertEquals(Arrays.asList("failure"), allFail.results);
    }

    @Test
    public void theInterstitialShowsOnThe1stAndEveryNthCallButNeverWhenAdFree() throws Exception {
        // impressionCount lives on the singleton across tests, so it is set to 0 to make call 1 a
        // first call.
        Field count = InterstitialPresenter.class.getDeclaredField("impressionCount");
        count.setAccessible(true);
        count.set(InterstitialPresenter.INSTANCE, 0);
        Results results = new Results();
        InterstitialPresenter.INSTANCE.configure("smartInterstitial", 3, results);
        List<Integer> shown = new ArrayList<>();
        // With 3 as the period, calls 1, 4 and 7 are expected to show: the first call, then every
        // third after it.
        for (int call = 1; call <= 7; call++) {
            int before = results.results.size();
            InterstitialPresenter.INSTANCE.showInterstitial(activity, null);
            StandIns.waitFor(() -> true);
            // A fixed 150 ms of wall time with the looper idled in between; any load answer within
            // it counts the call as shown.
            long settled = System.currentTimeMillis() + 150;
            StandIns.waitFor(() -> System.currentTimeMillis() > settled);
            if (results.results.size() > before) {
                shown.add(call);
            }
        }
        assertEquals(Arrays.asList(1, 4, 7), shown);

        Field stopped = AdsLoader.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        try {
            // With the count back at 0 the next call would be a first call, so results staying at
            // 3 (calls 1, 4 and 7) shows that nothing loads once stopped.
            AdsLoader.INSTANCE.stopAll();
            count.set(InterstitialPresenter.INSTANCE, 0);
            InterstitialPresenter.INSTANCE.showInterstitial(activity, null);
            long settled = System.currentTimeMillis() + 300;
            StandIns.waitFor(() -> System.currentTimeMillis() > settled);
            assertEquals(3, results.results.size());
        } finally {
            // Clears the flag stopAll set and calls preload again, as both singletons carry into
            // later tests.
            stopped.set(AdsLoader.INSTANCE, false);
            InterstitialPresenter.INSTANCE.preload();
        }
    }

    @Test
    public void smartTargetingNamesThePageInSanitizedKeyValues() {
        SmartBannerView ad = (SmartBannerView) AdsLoader.INSTANCE.getAd(activity, "smartHome");
        ad.setAdContext(new AdContextImpl("news", "fac://x", "Top Story!", true, new Pair<>("section", "Santé"), new Pair<>("", "x")));
        assertEquals("id=news;title=top_story_;path=fac___x;type=HP;section=sant_;", ad.buildTargeting());
        ad.setAdContext(new AdContextImpl(null, null, null, "tag", false));
        // Null id, path and title leave their keys out; "tag" comes out as the section and false
        // as type=autres.
        assertEquals("section=tag;type=autres;", ad.buildTargeting());
    }

    @Test
    public void anInFeedAdRowLoadsAndTakesTheCreativesHeight() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> {
            ListView list = main.findViewById(android.R.id.list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                GenericBannerView banner = list.getChildAt(i).findViewById(R.id.banner);
                if (banner != null && banner.getChildCount() > 0) {
                    // The first row holding a loaded banner decides: its height must be the screen
                    // width scaled by 50/320, so a 640 px wide screen gives 100 px.
                    return banner.getLayoutParams().height == main.getResources().getDisplayMetrics().widthPixels * 50 / 320;
                }
            }
            return false;
        });
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aListTallerThanSixRowsStillGetsItsInFeedAd() {
        // 8 rows fill the screen above the ad: the feed's 12 articles take one ad row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header adapter is unwrapped so that only feed rows count: 12 articles and 1 ad row
        // give 13.
        StandIns.waitFor(() -> {
            ListView list = main.findViewById(android.R.id.list);
            ListAdapter rows = list == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            return rows != null && rows.getCount() == 13;
        });
    }
}
