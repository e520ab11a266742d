/*
 * Adds page tracking and interstitial ads to a slideshow screen whose base behaviour comes from
 * the parent activity. After the parent's setup it binds the pager, reads page and ad extras, and
 * builds a tracked context whose path is the title, then /photo/, then the slide index. Each
 * selected slide rewrites that path and calls hit, which records the page and requests an
 * interstitial.
 */
package com.telsanex.fac.ui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.telsanex.android.tools.witness.Witness;
import com.telsanex.android.tools.witness.context.BaseTrackedContext;

import kotlin.Pair;

import tv.zenbetix.adsmanager.common.config.AdContextImpl;
import tv.zenbetix.adsmanager.presenter.InterstitialPresenter;

public class DiapoActivity extends com.telsanex.tools.DiapoActivity {

    private String pageId;
    private String pageName;
    private String pagePath;
    private String adSection;

    ViewPager viewPager;
    private BaseTrackedContext trackedContext;

    @Override
    public void afterSetContentView() {
        super.afterSetContentView();
        // Must run before the listener below is added, because it fills viewPager.
        ButterKnife.inject(this);

        String pageTitle = getIntent().getStringExtra("pageTitle");
        pageId = getIntent().getStringExtra("pageId");
        pageName = getIntent().getStringExtra("pageName");
        pagePath = getIntent().getStringExtra("pagePath");
        adSection = getIntent().getStringExtra("adSection");

        trackedContext = getSlideShowContext(pageTitle, this);
        String basePath = trackedContext.getPath();
        // The first slide is tracked at once as index 0, since the listener fires only on later
        // selections; a title News gives News/photo/0.
        trackedContext.setPath(basePath + "0");
        hit();

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // basePath is kept unchanged, so each selection sets a fresh path rather than
                // appending to the last one.
                trackedContext.setPath(basePath + position);
                hit();
            }
        });
    }

    private void hit() {
        Witness.hitPage(trackedContext);
        // The ad context uses the page extras, not the slide, so every slide shares one id, path,
        // name and section.
        InterstitialPresenter.INSTANCE.showInterstitial(this, new AdContextImpl(pageId, pagePath, pageName, false, new Pair[]{new Pair<>("section", adSection)}));
    }

    private BaseTrackedContext getSlideShowContext(String title, Context context) {
        String contextPath = title + "/photo/";
        return new BaseTrackedContext(contextPath, "", "", null, title, context, true);
    }
}
