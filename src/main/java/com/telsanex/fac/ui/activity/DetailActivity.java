/*
 * Shows a swipeable pager of articles, opened either from extras or from a link whose data URI
 * carries an id or node id. afterSetContentView reads the intent, seeds the item list from the
 * feed cached under apiUrl, builds the pager and adds a page listener that updates tracking and
 * reloads the list when the user nears the end. Each page is an ArticleFragment built from the
 * shared fields. The tracked context comes from the article at the pager's current index in the
 * cached feed, and isReady stays false until curArticle is set. The loading flag keeps fetchDatas
 * to one request at a time.
 */
package com.telsanex.fac.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.data.DataService;
import com.telsanex.data.model.Article;
import com.telsanex.data.model.Flux;
import com.telsanex.fac.R;
import com.telsanex.fac.ui.fragment.ArticleFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import tv.zenbetix.adsmanager.common.config.AdContextImpl;
import tv.zenbetix.adsmanager.presenter.InterstitialPresenter;

public class DetailActivity extends FACBaseActivity {
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private List<Article> items = new ArrayList<Article>();
    private String apiUrl;
    private String id;
    private int position;
    private String nodeId;
    private String adAlias;
    private String adSection;
    private Article curArticle;

    private String pageId;
    private String pageName;
    private String pagePath;

    private boolean loading;

    @Override
    public void afterSetContentView() {
        apiUrl = getIntent().getStringExtra("url");
        // position defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        id = getIntent().getStringExtra("id");
        pageId = getIntent().getStringExtra("pageId");
        pageName = getIntent().getStringExtra("pageName");
        pagePath = getIntent().getStringExtra("pagePath");
        adAlias = getIntent().getStringExtra("adAlias");
        adSection = getIntent().getStringExtra("adSection");
        Uri intentURI = getIntent().getData();
        if (intentURI != null) {
            // For a web link the node id is the text after the last hyphen in the path, e.g.
            // /some-title-1234 gives 1234; with no hyphen lastIndexOf returns -1 and the whole
            // path is kept.
            if (intentURI.toString().startsWith("http")) {
                String path = intentURI.getPath();
                nodeId = path.substring(path.lastIndexOf("-") + 1);
                // A blank placeholder gives the pager one page, since getCount follows
                // items.size().
                items.add(new Article());
            } else if (intentURI.toString().startsWith("fac")) {
                // The id query parameter wins; node-id is read only when id is missing or empty.
                id = intentURI.getQueryParameter("id");
                if (TextUtils.isEmpty(id)) {
                    nodeId = intentURI.getQueryParameter("node-id");
                }
                items.add(new Article());
            }
        } else {
            Log.w("TAG", "datas : " + getIntent().getDataString());
        }
        if (!TextUtils.isEmpty(apiUrl)) {
            // Reads the feed already cached under apiUrl rather than fetching. Article does not
            // override equals, so indexOf finds only the same object the data service returned and
            // gives -1 when it is absent.
            Flux flux = DataService.get().getFlux(apiUrl);
            if (flux != null) {
                items.addAll(flux.items);
                Article article = DataService.get().getArticle(id);
                position = items.indexOf(article);
            }
        }

        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(position);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                hit();
                // The position parameter shadows the field. A reload starts once the selected page
                // is within five of the end: with 10 items, page 5 gives 10, not over 10, while
                // page 6 gives 11 and triggers fetchDatas.
                if (position + 5 > items.size()) {
                    Log.w("TAG", "should add items");
                    fetchDatas();
                }
            }
        });
    }

    @Override
    public void initTrackedContext() {
        // Takes the article at the pager's current index from the cached feed; the size check
        // skips the lookup when the index is past the end, leaving curArticle unchanged.
        Flux flux = DataService.get().getFlux(apiUrl);
        if (flux != null && flux.items != null) {
            if (flux.items.size() > mPager.getCurrentItem()) {
                curArticle = flux.items.get(mPager.getCurrentItem());
            }
        }
        if (curArticle != null) {
            this.pageName = curArticle.title;
            this.pageTitle = "article/" + curArticle.title;
            this.path = "article/" + curArticle.title;
            // The interstitial's ad context carries the article id, a fac link built from it, the
            // title, and the category as the section pair.
            InterstitialPresenter.INSTANCE.showInterstitial(this, new AdContextImpl(curArticle.id, "fac://?type=news&id=" + curArticle.id, curArticle.title, true, new Pair[]{new Pair<>("section", curArticle.category_title)}));
        }
    }

    /**
     * Replaces curArticle only when the lookup succeeds, but updates tracking either way.
     */
    public void hitSingleArticle(String articleId) {
        Article article = DataService.get().getArticle(articleId);
        if (article != null) {
            curArticle = article;
        }
        hit();
    }

    private void hit() {
        updateTracking();
    }

    @Override
    public boolean isReady() {
        return curArticle != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_activity;
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ArticleFragment();
            Bundle args = new Bundle();
            args.putString("url", apiUrl);
            args.putString("id", id);
            // The node id is added only when the intent gave one.
            if (!TextUtils.isEmpty(nodeId)) {
                args.putString("nodeId", nodeId);
            }
            args.putInt("position", position);
            args.putString("adAlias", adAlias);
            args.putString("adSection", adSection);
            args.putString("pageId", pageId);
            args.putString("pageName", pageName);
            args.putString("pagePath", pagePath);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }

    /**
     * The flag blocks overlapping requests. Success replaces the whole list with the result,
     * placeholder included, and refreshes the pager; an error only clears the flag, so a later
     * page change can retry.
     */
    private void fetchDatas() {
        if (!loading) {
            loading = true;
            DataService.get().LoadArticles(apiUrl, new VolleyDataService.Callback<List<Article>>() {

                @Override
                public void onSuccess(List<Article> result) {
                    items.clear();
                    items.addAll(result);
                    // Needed so the pager reads the new getCount and rebuilds its pages.
                    mPagerAdapter.notifyDataSetChanged();
                    loading = false;
                }

                @Override
                public void onError() {
                    loading = false;
                }
            });
        }
    }
}
