/*
 * Shows one article on a detail screen. It reads page and ad context from its arguments and takes
 * the article from a feed DataService has already cached at the given position; failing that, it
 * loads the article by id. It then fills the collapsing toolbar, cover image, an HTML WebView
 * body, a media button and a credit line. The paused flag, set in onPause and cleared in onResume,
 * lets load callbacks drop results that arrive while the fragment is in the background. The fab
 * opens an external video player or the slideshow screen, and on phones a banner ad is requested
 * on every resume.
 */
package com.telsanex.fac.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsanex.android.tools.share.ShareUtils;
import com.telsanex.android.tools.tracking.GTMUtils;
import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.android.volleytools.ui.view.FadeInNetworkImageView;
import com.telsanex.data.DataService;
import com.telsanex.data.model.Article;
import com.telsanex.data.model.Flux;
import com.telsanex.fac.R;
import com.telsanex.fac.ui.activity.DetailActivity;
import com.telsanex.fac.ui.activity.DiapoActivity;

import kotlin.Pair;

import tv.zenbetix.adsmanager.AdsLoader;
import tv.zenbetix.adsmanager.common.GenericAd;
import tv.zenbetix.adsmanager.common.config.AdContextImpl;

public class ArticleFragment extends FACBaseFragment {

    /**
     * Filled by the generated injector in afterSetContentView and set back to null in
     * onDestroyView; package-private so the injector can write them.
     */
    FadeInNetworkImageView coverView;
    WebView webView;
    ProgressBar progress;

    FloatingActionButton fab;

    /**
     * Null until the cached feed or the async load supplies it; goMedia, the share item and
     * loadBanner all check for that.
     */
    private Article article;
    private boolean paused;

    /**
     * Page and ad context copied from the arguments in onCreate; the banner uses them while the
     * article is still unknown, and the slideshow always gets adSection.
     */
    private String adAlias;
    private String adSection;
    private String pageId;
    private String pagePath;
    private String pageName;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // getArguments() must be non-null here; a fragment created without arguments throws.
        pageId = getArguments().getString("pageId");
        pageName = getArguments().getString("pageName");
        pagePath = getArguments().getString("pagePath");
        adAlias = getArguments().getString("adAlias");
        adSection = getArguments().getString("adSection");
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // The banner is loaded only when R.bool.tablet is false, and on every resume, so each
        // return to the fragment requests a new ad.
        if (!getResources().getBoolean(R.bool.tablet)) {
            loadBanner();
        }
    }

    public void onPause() {
        super.onPause();
        // Set while the fragment is paused and cleared on resume; the load callbacks check it and
        // drop results that arrive in between.
        paused = true;
    }

    @Override
    public void afterSetContentView() {
        // super injects the views first, so progress, webView, coverView and fab are set before
        // they are used below.
        super.afterSetContentView();
        
        // get article from data service
        final int position = getArguments().getInt("position");
        final String url = getArguments().getString("url");
        final Flux flux = DataService.get().getFlux(url);
        // The cache is used only if the feed exists and has an item at position; for example a
        // 3-item feed with position 3 falls through to loading by id.
        if( flux == null || flux.items == null || flux.items.size() <= position ) {
            // article not loaded -> direct link

            // Find by id to get child node id if needed
            final String id = getArguments().getString("id");
            final String childNodeId = getArguments().getString("nodeId");
            final boolean hasChildNodeId = !TextUtils.isEmpty(childNodeId);
            // A non-empty nodeId takes precedence over id, and the flag tells LoadArticle which
            // kind of identifier it receives.
            final String articleId = hasChildNodeId ? childNodeId : id;

            DataService.get().LoadArticle(articleId, hasChildNodeId, new VolleyDataService.Callback<Article>() {
                @Override
                public void onSuccess(final Article loaded) {
                    // A result that arrives while the fragment is paused is dropped, so the
                    // article is not set up and the progress bar is not hidden.
                    if (paused) return;
                    // The update is posted to the main thread with an 800 ms delay, and the
                    // article is set and bound inside that runnable.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                            }
                            article = loaded;
                            setupArticle();
                            // hitSingleArticle is only called when the host is a DetailActivity,
                            // with the loaded article's id.
                            if (getActivity() != null && getActivity() instanceof DetailActivity) {
                                ((DetailActivity) getActivity()).hitSingleArticle(article.id);
                            }
                        }
                    }, 800);
                }

                @Override
                public void onError() {
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }
            });
        }
        else {
            // On the cached path the article is bound at once, with no delay and no paused check.
            article = flux.items.get(position);
            setupArticle();
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The toolbar is claimed when this page becomes visible, so the visible article page is
        // the one that owns the action bar.
        if( isVisibleToUser ) {
            setupToolbar();
        }
    }

    /**
     * Requires the host to be a DetailActivity; the cast throws for any other activity.
     */
    private void setupToolbar() {
        if(getActivity() != null) {
            final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            ((DetailActivity)getActivity()).setSupportActionBar(toolbar);
            ((DetailActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    
    private void setupArticle() {
        if(getActivity() == null) {
            return;
        }

        // If no action bar is set yet, for example because the article arrived before the page was
        // reported visible, the toolbar is set up here before the title is applied.
        if (((DetailActivity) getActivity()).getSupportActionBar() == null) {
            setupToolbar();
        }

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(article.title);

        coverView.setImageUrl(article.imgUrl, VolleyDataService.get().getVolleyImageLoader());

        String ligatus = "";
        // The footer iframe is built only when the container's flag value equals the string
        // "true", with its attributes read from the same container; otherwise the footer is empty.
        if(GTMUtils.getContainer().getString("Android-ligatus").equals("true")){
            ligatus =   "<iframe id=\""+GTMUtils.getContainer().getString("Android-ligatus-id")+ "\" name=\""+GTMUtils.getContainer().getString("Android-ligatus-name")+ "\" src=\""+GTMUtils.getContainer().getString("Android-ligatus-src")+ "\" width=\"100%\" height=\""+GTMUtils.getContainer().getString("Android-ligatus-height")+ "\" frameborder=\"0\" scrolling=\"0\" scolling=\"no\" allowtransparency=\"true\"></iframe>";
        }

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the body and the footer iframe, and UTF-8 matches the charset
        // given to loadDataWithBaseURL.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Every link tap is handed to an external ACTION_VIEW intent and the callback always
        // returns true, so the WebView itself never navigates away from the article; a URL no app
        // can open is only logged.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Log.w("TAG", "bad data in intent : " + url);
                }
                return true;
            }
        });

        // COLOR
        int linkColor = getResources().getColor(R.color.colorAccent);
        int textColor = getResources().getColor(R.color.textColorSecondary);
        // Colours become CSS rgb() strings with the alpha dropped; for example 0xFF3366CC becomes
        // rgb(51, 102, 204).
        String linkColorRGB = "rgb(" + Color.red(linkColor) + ", " + Color.green(linkColor) + ", " + Color.blue(linkColor) + ")";
        String textColorRGB = "rgb(" + Color.red(textColor) + ", " + Color.green(textColor) + ", " + Color.blue(textColor) + ")";

        // FONT
        int fontSize = (int) (getResources().getDimension(R.dimen.textsize) / getResources().getDisplayMetrics().density);
        // The text size is converted from pixels back to dp by dividing by density: 48 px at
        // density 3.0 gives a 16px body font, a 21px line height and an 18px header.
        int lineHeight = fontSize + 5;
        int titleSize =  (fontSize + 2) ;

        // The page puts the teaser in the header, the body HTML in the section and the optional
        // iframe in the footer, with teaser and body inserted as markup.
        String content = "<!DOCTYPE html>";
        content += "<html>";
        content += "  <head>";
        content += "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />";
        content += "    <style type=\"text/css\">";
        content += "       body {" +
                "           font-size: "+ fontSize+"px;" +
                "           line-height: "+ lineHeight +"px;!important;" +
                "           margin-top: 30px;" +
                "           padding: 0 10px;" +
                "           color:"+ textColorRGB +"" +
                "       }" +
                "       header {" +
                "           font-size: "+ titleSize +"px;" +
                "           font-weight: bold;" +
                "       }" +
                "       a {" +
                "           color:"+ linkColorRGB +"" +
                "       }" +
                "       img {" +
                "           max-width: 100%;" +
                "           height: auto;" +
                "           margin: -10px;" +
                "       }";
        content += "    </style>";
        content += "  </head>";
        content += "  <body>";
        content += "    <header>"+ article.teaser+"    </header>";
        content += "    <section>"+ article.body+"    </section>";
        content += "    <footer>"+ ligatus+"    </footer>";
        content += "  </body>";
        content += "</html>";
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        // The icon follows goMedia's order, video before slideshow; with neither, the fab is
        // removed from its parent rather than hidden.
        if(!TextUtils.isEmpty(article.videoId)){
            fab.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.movie, null));
        } else if(!TextUtils.isEmpty(article.diapoId)){
            fab.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.diapo, null));
        } else {
            ((ViewGroup)fab.getParent()).removeView(fab);
        }

        TextView creditArticle = (TextView)findViewById(R.id.credit_article);
        creditArticle.setText(article.copyright);

    }

    /**
     * Called from the fab's click listener; it does nothing while the article is unknown or has no
     * media, and like the fab icon it prefers video to slideshow.
     */
    public void goMedia(){
        if(article != null) {
            if (!TextUtils.isEmpty(article.videoId)) {
                goVideo();
            } else if (!TextUtils.isEmpty(article.diapoId)) {
                goPhotos();
            }
        }
    }

    private void goPhotos(){
        final Intent i = new Intent(getActivity(), DiapoActivity.class);
        // The extra holds a full request URL built from the article's diapoId, not the bare id.
        i.putExtra("diapoId", "http://api.slides.example/getSlideshow/"+article.diapoId);
        i.putExtra("pageTitle", article.title);
        i.putExtra("adSection", adSection);
        startActivity(i);
    }

    private void goVideo(){

        // The video id is resolved asynchronously into a stream URL before anything is opened.
        DataService.get().resolveBrightCove(article.videoId, new VolleyDataService.Callback<String>(){
            @Override
            public void onSuccess(String url) {
                // The resolved stream URL is opened as video/mp4 in an external player. If no app
                // handles it, nothing opens.
                if (paused) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setDataAndType(Uri.parse(url), "video/mp4");

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_article;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_article_fragment, menu);
    }

    /**
     * The share item is always consumed; before the article is known it does nothing, and after
     * that it shares the article URL.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch( item.getItemId() ) {
            case R.id.share_item:
                if (article != null) {
                    ShareUtils.defaultShare(getActivity(), article.url);
                }
                return true;
        }
        return super.onOptionsItemSelected( item );
    }

    public void loadBanner() {
        // AdsLoader can return null for the alias, and in that case no banner is requested.
        GenericAd ad = AdsLoader.INSTANCE.getAd(getActivity(), adAlias);
        if (ad != null) {
            // Every value switches from the page arguments to article data once article is set:
            // the article id, a path built from that id, the title, and the category as the
            // section.
            AdContextImpl adContext = new AdContextImpl(
                    article == null ? pageId : article.id,
                    article == null ? pagePath : "fac://?type=news&id="+article.id,
                    article == null ? pageName : article.title,
                    false,
                    new Pair<>("section", article == null ? adSection : article.category_title)
            );
            // The ad is loaded into bannerContainer; the resize handler only logs the size and
            // then defers to the default behaviour.
            ad.newRequest().setAdContext(adContext).build().setAutoResizeHandler(new GenericAd.AutoResizeHandler(){

                @Override
                public void shouldResize(View v, int width, int height) {
                    Log.d("TAG", "should resize "+v+" to : "+width+" / "+height+" - "+this);
                    super.shouldResize(v, width, height);
                }
            }).loadInto((ViewGroup)findViewById(R.id.bannerContainer));
        }
    }

}
