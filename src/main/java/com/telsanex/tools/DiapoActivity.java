/*
 * Shows a slideshow as swipeable pages: afterSetContentView sets the toolbar title, attaches a
 * pager adapter with a parallax transformer, then fetches the slideshow by the id from the intent.
 * On success the fetched items replace the list and the adapter is notified; it builds one
 * PhotoItemFragment per page, passing image, texts and an "n/total" counter in its arguments. A
 * progress bar animates toward (position + 1) / count each time a page is selected.
 */
package com.telsanex.tools;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;

import com.telsanex.android.tools.ui.PagerParallaxTransformer;
import com.telsanex.android.tools.ui.activity.BaseActivity;
import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.data.model.Slideshow;
import com.telsanex.data.model.SlideshowItem;
import com.telsanex.tools.data.DataService;
import com.telsanex.tools.slideshow.R;

import java.util.ArrayList;
import java.util.List;

public class DiapoActivity extends BaseActivity {

    /**
     * Keys for the launching intent (ARG_DIAPO_ID, ARG_DIAPO_TITLE) and for each page fragment's
     * arguments read by PhotoItemFragment.
     */
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_DIAPO_ID = "diapoId";
    public static final String ARG_DIAPO_TITLE = "ARG_DIAPO_TITLE";

    public static final String ARG_LEGENDE = "ARG_LEGENDE";
    public static final String ARG_CNT = "ARG_CNT";
    public static final String ARG_DESCRIPTION = "ARG_DESCRIPTION";
    public static final String ARG_DESCRIPTION_FULL = "ARG_DESCRIPTION_FULL";
    public static final String ARG_DESCRIPTION_LINK = "ARG_DESCRIPTION_LINK";
    public static final String ARG_SRC_ID = "ARG_SRC_ID";
    public static final String ARG_DIAPO_URL = "ARG_DIAPO_URL";

    ViewPager viewPager;
    ProgressBar progress;
    private String pageTitle;

    /**
     * Starts empty so the pager shows no pages and animateProgress returns early until the fetch
     * succeeds.
     */
    private List<SlideshowItem> items = new ArrayList<>();
    private PagerAdapter adapter;


    @Override
    public void afterSetContentView() {

        pageTitle = getIntent().getStringExtra(ARG_DIAPO_TITLE);
        // Falls back to a plain "pageTitle" extra when the slideshow title is missing or empty.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getIntent().getStringExtra("pageTitle");
        }
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is optional; its up arrow is handled by onOptionsItemSelected.
        if (toolbar != null) {
            toolbar.setTitle(pageTitle);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progress = (ProgressBar) findViewById(R.id.indicator_progress);
        viewPager = (ViewPager) findViewById(R.id.gallery_pager);
        viewPager.setAdapter(adapter = new PhotosPagerAdapter(getFragmentManager()));
        // Shifts the page's image view for the parallax effect, or the whole page when it has
        // none.
        viewPager.setPageTransformer(false, new PagerParallaxTransformer() {
            @Override
            public View getParallaxedView(final View v) {
                final View imv = v.findViewById(R.id.imageview);
                return imv != null ? imv : v;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                animateProgress(position);
            }
        });
        // The fetched list replaces items as a whole and progress jumps to the first page.
        DataService.fetchSlideshow(getIntent().getStringExtra(ARG_DIAPO_ID), new VolleyDataService.Callback<Slideshow>() {
            @Override
            public void onSuccess(final Slideshow result) {
                super.onSuccess(result);
                items = result.items;
                adapter.notifyDataSetChanged();
                animateProgress(0);
            }
        });

    }

    private void animateProgress(final int position) {
        // An empty slideshow has no progress to show
        if (items.isEmpty()) {
            return;
        }
        // Multiplying before dividing keeps integer precision: with max 100, five items and
        // position 1 the target is 2 * 100 / 5 = 40.
        final ObjectAnimator anim = ObjectAnimator.ofInt(progress, "progress", (position + 1) * progress.getMax() / items.size());
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.start();
    }

    /**
     * A state-saving pager adapter that builds a fresh fragment for each requested position.
     */
    private class PhotosPagerAdapter extends FragmentStatePagerAdapter {

        public PhotosPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            PhotoItemFragment frg = new PhotoItemFragment();
            Bundle args = new Bundle();
            args.putSerializable(ARG_URL, items.get(position).image_url);
            args.putSerializable(ARG_LEGENDE, items.get(position).title);
            args.putSerializable(ARG_DESCRIPTION, items.get(position).description_text);
            args.putSerializable(ARG_DESCRIPTION_FULL, items.get(position).description);
            // The link is optional, so the key is only set when the item has one.
            if (items.get(position).highlighted_link != null) {
                args.putSerializable(ARG_DESCRIPTION_LINK, items.get(position).highlighted_link.href);
            }
            // Counter such as "3/10" for the third of ten items.
            args.putString(ARG_CNT, (position + 1) + "/" + items.size());
            frg.setArguments(args);
            return frg;
        }

        @Override
        public int getCount() {
            return items.size();
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.diapo_activity;
    }

}
