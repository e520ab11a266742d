/*
 * Checks DetailActivity: opening from deep links, the page's content and its body links, sharing,
 * the pager loading another page, and the media button. open builds and sets up the activity with
 * Robolectric and keeps its controller so a test can pause and resume it. shownPage finds the
 * fragment the pager shows by its position on screen. openFromFeed first loads the home feed's
 * first page through DataServiceAnswer, then opens the activity with that feed's URL and an
 * article id, and waits until a title shows.
 */
package com.telsanex.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsanex.data.DataService;
import com.telsanex.data.model.Article;
import com.telsanex.fac.ui.activity.DetailActivity;
import com.telsanex.fac.ui.activity.DiapoActivity;
import com.telsanex.fac.ui.fragment.ArticleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;


@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() {
        StandIns.start();
        DataService.get().onLowMemory();
    }

    /** The last activity opened, to pause and resume it. */
    private ActivityController<DetailActivity> opened;

    /**
     * Replaces the controller kept in opened, so a later pause or resume acts on the newest
     * activity.
     */
    private DetailActivity open(Intent intent) {
        opened = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        return opened.get();
    }

    /** The fragment of the page the pager shows. */
    private static ArticleFragment shownPage(DetailActivity activity) {
        // Pages sit side by side, each as wide as the pager, so the shown page starts at
        // currentItem × width. For example, item 2 in a 480-wide pager has its left edge at 960.
        // Fragments without a view are skipped.
        ViewPager pager = activity.findViewById(R.id.pager);
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return (ArticleFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String title(DetailActivity activity) {
        View page = shownPage(activity).getView();
        // Reads the title from the collapsing toolbar of the page that is shown.
        return String.valueOf(((CollapsingToolbarLayout) page.findViewById(R.id.collapsing_toolbar)).getTitle());
    }

    @Test
    public void deepLinksLoadTheirArticle() {
        // The node id is the number at the end of the path. The request log shows the article was
        // fetched through articles/identifier/5004.
        DetailActivity byNode = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.magazine.example/sante/cinq-minutes-de-sport-5004")));
        StandIns.waitFor(() -> "Cinq minutes de sport".equals(title(byNode)));
        assertTrue(StandIns.server().hits().toString().contains("/api/content/v1/articles/identifier/5004"));

        // The fac scheme carries the article id or node id as a query parameter.
        DetailActivity byId = open(new Intent(Intent.ACTION_VIEW, Uri.parse("fac://?id=1003")));
        StandIns.waitFor(() -> "Tendances de la saison".equals(title(byId)));

        DetailActivity byNodeId = open(new Intent(Intent.ACTION_VIEW, Uri.parse("fac://?node-id=5006")));
        StandIns.waitFor(() -> "Un manteau pour tout".equals(title(byNodeId)));
    }

    private DetailActivity openFromFeed(String id) {
        // The article and its neighbours must already be in the home feed before the activity
        // opens, because the intent names only the feed URL and an id.
        DataServiceAnswer.loadFirstPage(MainActivityTest.HOME);
        Intent intent = new Intent().putExtra("url", MainActivityTest.HOME).putExtra("id", id).putExtra("adAlias", "smartHome");
        DetailActivity activity = open(intent);
        StandIns.waitFor(() -> title(activity).length() > 0);
        return activity;
    }

    @Test
    public void thePageShowsTheArticleAndSharesItsLink() {
        DetailActivity activity = openFromFeed("1003");
        ArticleFragment page = shownPage(activity);
        Article article = DataService.get().getArticle("1003");
        assertEquals(article.title, title(activity));
        assertEquals("Photo FAC 3", ((TextView) page.getView().findViewById(R.id.credit_article)).getText().toString());
        // The body WebView's HTML holds the teaser in a header element, the body in a section
        // element, and an iframe with id lig_fac_article.
        String html = shadowOf((WebView) page.getView().findViewById(R.id.wv_ligatus)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<header>" + article.teaser));
        assertTrue(html.contains("<section>" + article.body));
        assertTrue(html.contains("<iframe id=\"lig_fac_article\""));
        // Article 1003 has neither a video nor a slideshow, so its page has no fab view.
        assertEquals("no media button without a video or a slideshow", null, page.getView().findViewById(R.id.fab));
        ViewGroup banner = page.getView().findViewById(R.id.bannerContainer);
        StandIns.waitFor(() -> banner.getChildCount() > 0);

        WebView body = page.getView().findViewById(R.id.wv_ligatus);
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.magazine.example/sante"));
        // Registers a browser for the link, so the shadow package manager can resolve the view
        // intent that the body's WebViewClient starts.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browse, browser);
        // Returning true means the WebView does not load the link itself. Instead an activity is
        // started with the same URI.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://www.magazine.example/sante"));
        assertEquals("body links open outside", browse.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // Sharing sends ACTION_SEND with the article's url as its text.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.share_item));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(article.url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thePagerLoadsMoreArticlesNearTheEnd() {
        DetailActivity activity = openFromFeed("1003");
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager opens on the chosen article, which is at index 2 of the first page's 5 items.
        assertEquals(2, pager.getCurrentItem());
        // Moving to index 4, the last of the 5 loaded items, makes the pager fetch the next page,
        // and its count grows to 10.
        pager.setCurrentItem(4);
        StandIns.waitFor(() -> pager.getAdapter().getCount() == 10);
    }

    @Test
    public void theMediaButtonOpensTheVideoOrTheSlideshow() {
        DetailActivity video = openFromFeed("1001");
        shownPage(video).getView().findViewById(R.id.fab).performClick();
        // The video URL is resolved by a request, so the test waits until an activity has been
        // started.
        StandIns.waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals("video/mp4", play.getType());
        assertEquals("http://www.magazine.example/videos/v1-640.mp4", play.getDataString());
        // After a pause and resume the button still starts playback. getNextStartedActivity has
        // already taken the first intent, so the peek sees a new one.
        opened.pause().resume();
        shownPage(video).getView().findViewById(R.id.fab).performClick();
        StandIns.waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);

        DetailActivity slides = openFromFeed("1002");
        shownPage(slides).getView().findViewById(R.id.fab).performClick();
        // A slideshow opens DiapoActivity right away, with no wait. Its diapoId extra is the full
        // getSlideshow URL built from the article's id "g1".
        Intent gallery = shadowOf(slides).getNextStartedActivity();
        assertEquals(DiapoActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("http://api.slides.example/getSlideshow/g1", gallery.getStringExtra("diapoId"));
    }
}
