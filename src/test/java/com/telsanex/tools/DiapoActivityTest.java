/*
 * Opens DiapoActivity on a slideshow, waits with StandIns.waitFor for its pager to fill, then
 * checks each slide's texts, the analytics screen hits after a jump to the last slide, and that
 * tapping the photo twice hides and shows the captions and the action bar. The helpers read the
 * tracker's recorded hits and find a slide's fragment by where the pager laid it out.
 */
package com.telsanex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.telsanex.fac.R;
import com.telsanex.fac.StandIns;
import com.telsanex.fac.ui.activity.DiapoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DiapoActivityTest {

    /**
     * Screen names sent so far, in the tracker's hit order: the "&cd" of each "screenview" hit,
     * with other hit types skipped.
     */
    private static List<String> screens() {
        List<String> screens = new ArrayList<>();
        for (Map<String, String> hit : GoogleAnalytics.getInstance(null).newTracker("UA-00000000-1").getHits()) {
            if ("screenview".equals(hit.get("&t"))) {
                screens.add(hit.get("&cd"));
            }
        }
        return screens;
    }

    /**
     * Page n sits at n times the pager width, so the left edge picks the slide; null while no
     * fragment view is there. Before layout the width is 0, so any page with a view then matches
     * position 0.
     */
    private static PhotoItemFragment page(DiapoActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.gallery_pager);
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().getLeft() == position * pager.getWidth()) {
                return (PhotoItemFragment) fragment;
            }
        }
        return null;
    }

    private static String text(PhotoItemFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theGalleryPagesItsPhotosWithOneHitPerSlide() {
        StandIns.start();
        Intent intent = new Intent().putExtra("diapoId", "http://api.slides.example/getSlideshow/g1").putExtra("pageTitle", "Les soins");
        DiapoActivity activity = Robolectric.buildActivity(DiapoActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.gallery_pager);
        StandIns.waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0);
        PhotoItemFragment first = page(activity, 0);
        assertEquals("1/3", text(first, R.id.photo_cnt));
        assertEquals("Les soins du visage 1", text(first, R.id.photo_tv));
        assertEquals("Étape 1 du soin", text(first, R.id.photo_tv_detail));
        StandIns.waitFor(() -> ((ProgressBar) activity.findViewById(R.id.indicator_progress)).getProgress() == 33);

        // Slide 1 was made as slide 0's neighbour and stays as slide 2's, so it exists but is
        // never selected.
        pager.setCurrentItem(2);
        StandIns.waitFor(() -> page(activity, 2) != null);
        PhotoItemFragment last = page(activity, 2);
        assertEquals("3/3", text(last, R.id.photo_cnt));
        assertEquals(View.GONE, last.getView().findViewById(R.id.photo_tv_detail).getVisibility());
        StandIns.waitFor(() -> screens().contains("Les_soins/photo/0") && screens().contains("Les_soins/photo/2"));
        // No hit for slide 1: hits follow selection, not page creation.
        assertFalse(screens().contains("Les_soins/photo/1"));

        View infos = last.getView().findViewById(R.id.infos_container);
        // Calls the tap listener directly in place of a touch; each tap toggles the captions and
        // the action bar together.
        last.photoViewAttacher.getOnViewTapListener().onViewTap(last.getView(), 0, 0);
        assertEquals(View.INVISIBLE, infos.getVisibility());
        assertFalse(activity.getActionBar().isShowing());
        last.photoViewAttacher.getOnViewTapListener().onViewTap(last.getView(), 0, 0);
        assertEquals(View.VISIBLE, infos.getVisibility());
        assertTrue(activity.getActionBar().isShowing());
    }
}
