/*
 * Checks MainActivity's list screen: the first feed's rows, drawer entries and their analytics
 * events, paging with ad rows, pull to refresh, a feed that fails, and opening an article from a
 * row. setUp starts StandIns, calls onLowMemory on DataService, builds the activity and waits
 * until the list shows at least one row title. The helpers read what is on screen: rowTitles reads
 * the visible rows, chooseInDrawer clicks drawer rows by their text, and gaEvents reads the
 * tracker's recorded event hits. AppStart also uses rowTitles.
 */
package com.telsanex.fac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.telsanex.android.tools.witness.Witness;
import com.telsanex.data.DataService;
import com.telsanex.data.model.Article;
import com.telsanex.fac.ui.activity.DetailActivity;
import com.telsanex.fac.ui.activity.MainActivity;
import com.telsanex.fac.ui.fragment.HomeListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String HOME = "http://www.magazine.example/api/content/v1/feeds/home";

    private MainActivity activity;

    @Before
    public void setUp() {
        StandIns.start();
        DataService.get().onLowMemory();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> !rowTitles(list()).isEmpty());
    }

    private ListView list() {
        return activity.findViewById(android.R.id.list);
    }

    /**
     * Reads only the list's child views, which are the rows on screen, not the adapter. Rows
     * without a row_title view are skipped, and a null list gives an empty list.
     */
    static List<String> rowTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.row_title);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    private void chooseInDrawer(String title) {
        // The first child of the navigation view holds the entries, each one read as a TextView.
        // Every entry whose text matches is clicked, and no match clicks nothing.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navigation_view)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    private static List<String> gaEvents() {
        List<String> events = new ArrayList<>();
        // Keeps only hits of type "event" and writes each as category/action/label, for example
        // "Navigation/Drawer/Open".
        for (Map<String, String> hit : GoogleAnalytics.getInstance(null).newTracker("UA-00000000-1").getHits()) {
            if ("event".equals(hit.get("&t"))) {
                events.add(hit.get("&ec") + "/" + hit.get("&ea") + "/" + hit.get("&el"));
            }
        }
        return events;
    }

    @Test
    public void startShowsTheFirstFeedRows() {
        assertEquals("Dormir mieux en hiver", rowTitles(list()).get(0));
        assertEquals("Les soins du visage", rowTitles(list()).get(1));
    }

    @Test
    public void theDrawerShowsAnEntrysFeedOrOpensItsPageAndIsTracked() {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // Choosing "Sante" fetches feeds/sante and shows its rows. Its first row is also "Dormir
        // mieux en hiver".
        chooseInDrawer("Sante");
        StandIns.waitFor(() -> rowTitles(list()).contains("Cinq minutes de sport"));
        assertEquals("Dormir mieux en hiver", rowTitles(list()).get(0));
        assertTrue(StandIns.server().hits().toString().contains("GET www.magazine.example /api/content/v1/feeds/sante"));
        // Opening and closing the drawer each record a Navigation/Drawer event.
        StandIns.waitFor(() -> gaEvents().contains("Navigation/Drawer/Open") && gaEvents().contains("Navigation/Drawer/Close"));

        // "Site web" starts a view intent for the site's root page instead of showing a feed.
        chooseInDrawer("Site web");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.magazine.example/", page.getDataString());
    }

    private void pull(View view, float distance) {
        // Sends down at y = 10, two moves and up, 10 ms apart. With a distance of 400 the moves go
        // to y = 210 and y = 410.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 10 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void theListLoadsTheNextPageNearTheEndPlacesAdsAndRefreshesFromTheFirstPage() {
        ListView list = list();
        // Each poll scrolls to the last row, which can trigger the next page. The wait ends when
        // the feed has no more pages and the list no longer has a footer.
        StandIns.waitFor(() -> {
            list.setSelection(list.getCount() - 1);
            return !DataService.get().getFlux(HOME).hasMore && list.getFooterViewsCount() == 0;
        });
        assertEquals(12, DataService.get().getFlux(HOME).items.size());
        List<Integer> ads = new ArrayList<>();
        // Ad rows are the adapter's null items, and footers are left out of the scan. With 12
        // articles there are 2 ad rows, 7 positions apart, so 6 articles lie between them.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (list.getAdapter().getItem(i) == null) {
                ads.add(i);
            }
        }
        assertEquals(2, ads.size());
        assertEquals("an ad row after every 6 articles", 7, ads.get(1) - ads.get(0));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // A pull is handled only with the list at its top, so the test scrolls back and waits for
        // position 0 first.
        list.setSelection(0);
        StandIns.waitFor(() -> list.getFirstVisiblePosition() == 0);
        int before = StandIns.server().hits().size();
        pull(swipe, 400);
        StandIns.waitFor(() -> !swipe.isRefreshing());
        String feedRequests = StandIns.server().hits().subList(before, StandIns.server().hits().size()).toString();
        // Only requests made during the refresh are kept. In the list's text, the first
        // "/feeds/home" must be followed directly by a comma, with no offset path, so the refresh
        // asks for the first page. After that the feed holds fewer than the 12 items it had.
        assertTrue(feedRequests, feedRequests.indexOf("/feeds/home,") == feedRequests.indexOf("/feeds/home"));
        assertTrue(DataService.get().getFlux(HOME).items.size() < 12);
    }

    @Test
    public void aFeedThatFailsShowsTheEmptyViewsWord() {
        Bundle args = new Bundle();
        args.putString("url", "http://www.magazine.example/api/content/v1/feeds/none");
        Fragment fragment = new HomeListFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its views can be read on the next line.
        // While the request for the feed that fails is pending, the progress view is visible.
        activity.getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNow();
        View progress = fragment.getView().findViewById(R.id.progressContainer);
        assertEquals(View.VISIBLE, progress.getVisibility());
        StandIns.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        TextView empty = fragment.getView().findViewById(android.R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No articles", empty.getText().toString());
    }

    @Test
    public void aRowOpensItsArticle() {
        ListView list = list();
        int position = 0;
        // Moves past position 0 and any item that is not an Article, such as a null ad row.
        while (!(list.getAdapter().getItem(position) instanceof Article) || position == 0) {
            position++;
        }
        Article article = (Article) list.getAdapter().getItem(position);
        list.performItemClick(list.getChildAt(position), position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = detail.findViewById(R.id.pager);
        // The detail pager opens at the article's index in the home feed's items.
        assertEquals(DataService.get().getFlux(HOME).items.indexOf(article), pager.getCurrentItem());
        StandIns.waitFor(() -> Witness.items != null);
    }
}
