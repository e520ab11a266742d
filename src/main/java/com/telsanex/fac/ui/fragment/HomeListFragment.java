/*
 * Shows a pull-to-refresh, endlessly scrolling list of articles for one feed URL. The data lives
 * in DataService under apiUrl. afterSetContentView shows the cached feed or fetches one, scrolling
 * near the end fetches more while the feed reports hasMore, and a swipe clears the cache and
 * fetches again. A successful load rereads the cached feed and pushes it into the adapter. The
 * loading flag allows only one request at a time, and a footer view is shown while a request runs.
 * Tapping a row opens DetailActivity with the feed URL and position so ArticleFragment can find
 * the same article in the cache.
 */
package com.telsanex.fac.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.data.DataService;
import com.telsanex.data.model.Article;
import com.telsanex.data.model.Flux;
import com.telsanex.fac.R;
import com.telsanex.fac.ui.activity.DetailActivity;
import com.telsanex.fac.ui.adapters.FACFlowListAdapter;
import com.telsanex.multiapp.ui.adapters.InFeedListAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import tv.zenbetix.adsmanager.common.config.AdContextImpl;
import tv.zenbetix.adsmanager.presenter.InterstitialPresenter;

public class HomeListFragment extends FACBaseFragment implements AbsListView.OnScrollListener {

    private ListView lv;
    private String apiUrl;    
    /**
     * Created empty in afterSetContentView and given to the adapter; row clicks look articles up
     * in it by list position.
     */
    private List<Article> items;
    private InFeedListAdapter<Article> adapter;
    private FrameLayout progressContainer;

    /**
     * loading is set by fetchDatas and cleared by onError, or by onSuccess once the feed is
     * cached; while it is set, no new fetch starts.
     */
    private boolean loading,firstLoad = true;

    private SwipeRefreshLayout swipeRefreshLayout;

    private View footerView;

    private String adAlias;
    private String adSection;
    private String pageId;
    private String pagePath;
    private String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiUrl = getArguments().getString("url");
        pageId = getArguments().getString("pageId");
        pageName = getArguments().getString("pageName");
        pagePath = getArguments().getString("pagePath");
        adAlias = getArguments().getString("adAlias");
        adSection = getArguments().getString("adSection");
    }

    @Override
    public void onResume() {
        super.onResume();
        Flux flux = DataService.get().getFlux(apiUrl);

        // The adapter is updated on resume only if the cached feed holds more items than the
        // adapter shows; 20 cached items against 10 shown updates it, while equal counts do not.
        if (flux != null && flux.items.size() > adapter.getCount()) {
            adapter.updateList(flux.items, lv);
        }
        // An interstitial is requested on every resume with this page's ad context.
        InterstitialPresenter.INSTANCE.showInterstitial(getActivity(), new AdContextImpl(pageId, pagePath, pageName, true, new Pair<>("section", adSection)));
    }

    @Override
    public void afterSetContentView() {
        super.afterSetContentView();
        this.items = new ArrayList<>();

        this.progressContainer = (FrameLayout)findViewById(R.id.progressContainer);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cache is cleared even when fetchDatas then returns early because a load is
                // already running.
                DataService.get().clearFlux(apiUrl);
                fetchDatas();
            }
        });

        lv = (ListView) findViewById(android.R.id.list);
        lv.setEmptyView(findViewById(android.R.id.empty));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at positions past the end of items are ignored.
                if(position < items.size()) {
                    Article article = items.get(position);

                    if (article != null) {
                        String params = article.toString();

                        Intent i = new Intent(getActivity().getApplicationContext(), DetailActivity.class);
                        i.putExtra("page", "article.html");
                        i.putExtra("params", params);
                        i.putExtra("showShare", true);
                        // id, position and url carry the same keys ArticleFragment reads from its
                        // arguments to find the article in the cached feed or load it by id.
                        i.putExtra("id", article.id);
                        i.putExtra("position", position);
                        i.putExtra("url", apiUrl);
                        i.putExtra("adAlias", adAlias);
                        i.putExtra("adSection", adSection);
                        i.putExtra("pageId", pageId);
                        i.putExtra("pageName", pageName);
                        i.putExtra("pagePath", pagePath);
                        i.putExtra("trackPageName", "article/" + article.title);
                        getActivity().startActivityForResult(i, 0);
                    }
                }
            }
        });

        // The footer is added before setAdapter because ListView on older Android versions accepts
        // footers only before an adapter is set.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_item, null);
        lv.addFooterView(footerView);

        lv.setAdapter(adapter = getAdapter());
        adapter.setContextData(adAlias, adSection, pageId, pageName, pagePath);
        lv.setOnScrollListener(this);

        Flux flux = DataService.get().getFlux(apiUrl);
        // Without a cached feed a fetch starts; otherwise the cached items are shown with no
        // network request.
        if( flux == null ) {
            fetchDatas();
        } else {
            adapter.updateList(flux.items, lv);
        }
    }

    /**
     * Overridable factory; the adapter it returns gets the same items list the click handler
     * reads.
     */
    protected InFeedListAdapter<Article> getAdapter() {
        return new FACFlowListAdapter(getActivity(), items);
    }

    private void fetchDatas()
    {
        // Returning early while loading is set keeps scroll and swipe triggers from starting a
        // second request.
        if (loading) return;
        loading = true;

        // The footer is added again if an earlier load removed it, and the full progress view
        // appears only while the adapter has no rows.
        if ( lv.getFooterViewsCount() == 0 ) lv.addFooterView(footerView);
        if ( adapter.getCount() == 0 ) progressContainer.setVisibility( View.VISIBLE );

        DataService.get().LoadArticles(apiUrl, new VolleyDataService.Callback<List<Article>>() {
            @Override
            public void onSuccess(List<Article> articles) {
            progressContainer.setVisibility( View.INVISIBLE );

            // The list passed to the callback is not used; the adapter is rebuilt from the whole
            // cached feed.
            Flux flux = DataService.get().getFlux(apiUrl);
            if( flux != null ) {
                adapter.updateList(flux.items, lv);
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
                lv.removeFooterView(footerView);
            }

            }

            @Override
            public void onError() {
            progressContainer.setVisibility( View.INVISIBLE );
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            lv.removeFooterView(footerView);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refreshable_list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Below API 21, DataService is stopped during a fling and started again for any other
        // scroll state.
        if (Build.VERSION.SDK_INT < 21) {
            if( scrollState == SCROLL_STATE_FLING ) {
                DataService.get().stop();
            } else {
                DataService.get().start();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: with 30 rows in total, the first visible row 18 and 8 visible rows, 26 >= 25
        // asks for more; totalItemCount also counts the footer.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount-5;

        Flux flux = DataService.get().getFlux(apiUrl);
        // totalItemCount > 0 skips the callback for an empty list, and hasMore on the cached feed
        // stops paging once the feed reports no more.
        if (loadMore && !loading && totalItemCount > 0 && flux != null && flux.hasMore) {
            // Check if more items can be loaded from backend
            Log.d("TAG", "will launch load more request");
            fetchDatas();
        }

        //This keeps the refresh capability when scrolled to the top that goes away when scrolling to the bottom
        int topRowVerticalPosition =
                (lv == null || lv.getChildCount() == 0) ?
                        0 : lv.getChildAt(0).getTop();
        swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

        // report the visible ad row's offset from the list bottom to the adapter
        if (firstVisibleItem <= adapter.currentAdPosition && adapter.currentAdPosition < firstVisibleItem + visibleItemCount) {
            // currentAdPosition is a list position, but getChildAt counts only visible children,
            // hence the subtraction; an ad at 12 with the first visible row 10 is child 2.
            View adView = lv.getChildAt(adapter.currentAdPosition - firstVisibleItem);
            if (adView != null) {
                int listHeight = view.getHeight();
                int adViewBottom = adView.getBottom();

                // Distance from the ad row's bottom to the list's bottom: a 1000 px list with the
                // ad's bottom at 700 sends 300, and the value turns negative when the row extends
                // below the list.
                int adViewYOffset = listHeight - adViewBottom;
                adapter.sendScroll(adViewYOffset);
            }
        }
    }
}
