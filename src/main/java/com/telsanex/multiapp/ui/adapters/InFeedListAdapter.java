/*
 * Mixes ad rows into an article list: addItems rebuilds the shown list from a source list and
 * inserts a null entry wherever a banner belongs, and getItemViewType treats those nulls as ad
 * rows. getView hands article rows to subclass hooks and builds or reuses ad rows through a
 * position-keyed LruCache, starting an ad request only for freshly inflated rows. Once a banner is
 * set up, sendScroll tells it the list geometry, and the ad's resize and message callbacks set the
 * banner height on the UI thread. calcRowsHeight needs a measured parent before rowPosition
 * changes where ads go, and onLowMemory destroys all cached banners.
 */
package com.telsanex.multiapp.ui.adapters;

import android.app.Activity;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.telsanex.data.model.Article;
import com.telsanex.fac.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import tv.zenbetix.adsmanager.common.GenericAd;
import tv.zenbetix.adsmanager.common.config.AdContextImpl;
import tv.zenbetix.adsmanager.view.GenericBannerView;

public abstract class InFeedListAdapter<T extends Article> extends ArrayAdapter<T> {

    /**
     * Upper bound on ad slots inserted per rebuild of the list.
     */
    private static final int MAX_AD = 3;
    /**
     * Number of source items between two consecutive ad slots.
     */
    private static final int AD_SEPARATOR = 6;

    /**
     * Given to ArrayAdapter as its backing list, so it is cleared and refilled in place; it holds
     * source items plus null ad markers.
     */
    protected List<T> list;
    /**
     * Articles without ad markers; addItems appends here and rebuilds list from it.
     */
    protected List<T> sourceList;

    ////////////////////////////////////////////////////////////

    protected final Activity context;
    /**
     * Records list positions whose ad loaded successfully.
     */
    private SparseBooleanArray bannerStatus;
    private boolean showAds = true;

    /**
     * Ad row views keyed as "K" plus list position, so a position gets back its loaded banner
     * instead of a new request.
     */
    private LruCache<String, View> bannerLRUCache;
    /**
     * Banner of the most recently set-up ad row; sendScroll messages only this one.
     */
    public GenericBannerView currentBanner;
    public int currentAdPosition;
    int adCount = 0;
    /**
     * rowPosition is the source index of the first ad slot and stays 2 until calcRowsHeight
     * measures the parent; rowHeight is what adjustRowHeight applies.
     */
    int rowHeight, rowPosition = 2;
    /**
     * Set once a measured parent has fixed rowPosition and rowHeight; later calls keep those
     * values.
     */
    boolean calcDone;
    /**
     * Parent height captured at the first ad setup and sent as availableHeight.
     */
    public int listHeight;
    private String adAlias, adSection, pageId, pageName, pagePath;


    public InFeedListAdapter(Activity context, List<T> list) {
        this(context, list, null);
    }

    /**
     * The initial items are copied into sourceList so later addItems calls append to them; until
     * addItems runs, the list is shown as given, with no ad markers.
     */
    public InFeedListAdapter(Activity context, List<T> list, String adAlias) {
        super(context, R.layout.list_item, list);
        this.context = context;
        this.list = list;
        this.sourceList = new ArrayList<>();
        sourceList.addAll(list);
        // Get the Max available memory
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/100th of the available memory for this memory cache.
        int cacheSize = maxMemory / 100;
        bannerLRUCache = new LruCache<String, View>(cacheSize);
        bannerStatus = new SparseBooleanArray();

    }

    /**
     * These values go into every ad request built in setupCurrentAdView; until this is called they
     * are null.
     */
    public void setContextData(final String adAlias, final String section, final String pageId, final String pageName, final String pagePath) {
        this.adAlias = adAlias;
        this.adSection = section;
        this.pageId = pageId;
        this.pageName = pageName;
        this.pagePath = pagePath;
    }

    /**
     * Example with rowPosition 2 and ten new items on an empty source: the list becomes s0, s1,
     * ad, s2 to s7, ad, s8, s9, twelve entries in all.
     */
    public void addItems(final List<T> items) {

        if (list == null) {
            list = new ArrayList<T>();
        }

        if (this.sourceList == null) {
            this.sourceList = new ArrayList<T>();
        }
        this.sourceList.addAll(items);

        // The whole list is rebuilt from sourceList, so old markers never pile up and adCount
        // restarts at 0.
        list.clear();
        adCount = 0;
        for (int i = 0; i < sourceList.size(); i++) {
            // A null slot marks an ad row; with a separator of 6 and rowPosition 2, ads go before
            // source items 2, 8 and 14, then stop at MAX_AD. A rowPosition of 6 or more works too.
            if (adCount < MAX_AD && i >= rowPosition && (i - rowPosition) % AD_SEPARATOR == 0) {
                list.add(null);
                adCount++;
            }
            list.add(sourceList.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Measures first so a newly found rowPosition applies to this rebuild, then replaces all items
     * rather than appending.
     */
    public void updateList(final List<T> items, final AbsListView listview) {
        calcRowsHeight(listview);
        list.clear();
        this.sourceList.clear();
        addItems(items);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getViewTypeCount() {
        return showAds ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The bound check keeps getItem from reading past the list.
        return (position < getCount() && getItem(position) == null && showAds) ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // TYPE 0 : ROW
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = initRowView(parent, position);
            }
            setupCurrentView(convertView, parent, position);
        }

        // TYPE 1 : AD
        else {
            // A cached view is returned whatever convertView holds; on a miss a new view is
            // inflated and cached, and fromCache tells the setup whether to request an ad.
            View bannerView = bannerLRUCache.get("K" + position);
            if (bannerView == null) {
                convertView = initAdView(parent, position);
                bannerLRUCache.put("K" + position, convertView);
            } else {
                convertView = bannerView;
            }
            setupCurrentAdView(convertView, parent, position, bannerView != null);
        }
        return convertView;
    }

    /**
     * For subclasses: measures once if needed, then gives the row the computed height.
     */
    protected void adjustRowHeight(final View convertView, final ViewGroup parent) {
        if (!calcDone) {
            calcRowsHeight(parent);
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
    }

    /**
     * Example: parent 1200 px, ad_base_size 250, cell_height 300 gives rowPosition max(2, 950 /
     * 300) = 3 and rowHeight 950 / 3 = 316, so three rows fill the space above the first ad.
     */
    protected void calcRowsHeight(final ViewGroup parentView) {
        if (!calcDone && parentView.getHeight() > 0) {
            rowPosition = Math.max(2,
                    (parentView.getHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.ad_base_size))
                            / getContext().getResources().getDimensionPixelSize(getCellInitHeightDimens()));
            rowHeight = (parentView.getHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.ad_base_size)) / rowPosition;
            calcDone = true;
        } else if (!calcDone) {
            // Until the parent has a height, rows take the plain cell height.
            rowHeight = getContext().getResources().getDimensionPixelSize(getCellInitHeightDimens());
        }
    }

    /**
     * Subclasses override this to use another cell height resource.
     */
    protected int getCellInitHeightDimens() {
        return R.dimen.cell_height;
    }

    protected abstract View initRowView(final ViewGroup parent, final int position);

    protected abstract void setupCurrentView(final View convertView, final ViewGroup parent, final int position);

    /**
     * The holder is stored as the tag so setupCurrentAdView can find the banner and its container.
     */
    protected View initAdView(final ViewGroup parent, final int position) {
        final AdsViewHolder adHolder = new AdsViewHolder();
        final View customView = context.getLayoutInflater().inflate(R.layout.ad_row_view, null);
        adHolder.banner = (GenericBannerView) customView.findViewById(R.id.banner);
        adHolder.container = (ViewGroup) customView;
        customView.setTag(adHolder);
        return customView;
    }

    /**
     * Only fresh views start a request; position maps to infeed_position as (position - 1) % 6, so
     * with rowPosition 2 ads at list positions 2, 9 and 16 send 1, 2 and 3.
     */
    protected void setupCurrentAdView(final View convertView, final ViewGroup parent, final int position, final boolean fromCache) {
        final AdsViewHolder holder = (AdsViewHolder) convertView.getTag();
        if (!fromCache) {
            holder.banner.destroy();
            holder.banner.newRequest(new AdContextImpl(pageId, pagePath, pageName, true,
                    new Pair<String, String>("section", adSection),
                    new Pair<String, String>("infeed_position", String.valueOf((position - 1) % AD_SEPARATOR))))
                    .setResizeHandler(new GenericAd.ResizeHandler() {
                        @Override
                        public void shouldResize(View adView, int width, int height) {
                            Log.d("TAG", "should resize " + adView + " to : " + width + " / " + height + " - " + this);
                            resizeAdCell(holder, height);
                        }
                    })
                    .setAdLoadCallback(new GenericAd.AdLoadCallback() {
                        @Override
                        public void adLoadSuccess(View ad) {
                            // A loaded ad gets the current geometry at once and its position is
                            // marked as loaded.
                            setupAdScroll(parent, holder.container);
                            bannerStatus.append(position, true);
                        }

                        @Override
                        public void adLoadFailure() {
                            // On failure only the banner is hidden; the row itself stays in the
                            // list.
                            holder.banner.setVisibility(View.GONE);
                        }
                    })
                    .setMessageHandler(new GenericAd.MessageHandler() {
                        @Override
                        public void handleMessage(final String message) {
                            try {
                                final JSONObject object = new JSONObject(message);
                                // The message height is in dp and is scaled by density, so 50 on a
                                // density of 2.0 becomes 100 px; a missing height gives 0.
                                final int height = (int) (object.optInt("height") * context.getResources().getDisplayMetrics().density);
                                resizeAdCell(holder, height);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).build().loadAd(adAlias);
        }
        // Cached and fresh ad rows both become current and receive the scroll geometry.
        currentBanner = holder.banner;
        currentAdPosition = position;
        setupAdScroll(parent, convertView);
    }

    /**
     * The offset is the gap between the row's bottom and the parent's bottom, negative when the
     * row extends below it.
     */
    private void setupAdScroll(final ViewGroup parent, final View view) {
        if (listHeight <= 0) {
            listHeight = parent.getHeight();
        }
        sendScroll(parent.getHeight() - view.getBottom());
    }

    /**
     * Example: offset 120 and listHeight 1500 send {bottomAdOffsetFromBottom: 120,
     * availableHeight: 1500}; keys are unquoted.
     */
    public void sendScroll(final int offset) {
        if (currentBanner != null) {
            final StringBuilder builder = new StringBuilder();
            builder.append("{bottomAdOffsetFromBottom: ");
            builder.append(offset);
            builder.append(", availableHeight: ");
            builder.append(listHeight);
            builder.append("}");
            currentBanner.sendMessage(builder.toString());
        }
    }

    /**
     * Skips when the container already has the target height; otherwise sets the banner height
     * through runOnUiThread, which runs at once on the UI thread and posts from any other.
     */
    private void resizeAdCell(final AdsViewHolder holder, final int height) {
        if (holder.container.getLayoutParams().height != height) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (holder.banner != null) {
                        holder.banner.getLayoutParams().height = height;
                        holder.container.requestLayout();
                    }
                }
            });
        }
    }

    /**
     * Destroys every cached banner and the current one and empties the cache, so each ad position
     * later inflates and requests again.
     */
    public void onLowMemory() {
        for (final View v : bannerLRUCache.snapshot().values()) {
            final View banner = v.findViewById(R.id.banner);
            if (banner != null) {
                if (banner instanceof GenericBannerView) {
                    ((GenericBannerView) banner).destroy();
                }
            }
        }
        bannerLRUCache.evictAll();
        if (currentBanner != null) {
            currentBanner.destroy();
        }
    }

    /**
     * Tag object linking an ad row to its banner and root container.
     */
    static class AdsViewHolder {
        public GenericBannerView banner;
        public ViewGroup container;
    }

}
