/*
 * Hosts one ad at a time. Building a Request stores it as the view's request; loadAd then destroys
 * the current ad, asks the ad loader for the alias's ad, copies the stored request's settings onto
 * it and loads it into this layout. The same request serves every later loadAd until another is
 * built.
 */
package tv.zenbetix.adsmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.zenbetix.adsmanager.AdsLoader;
import tv.zenbetix.adsmanager.common.GenericAd;
import tv.zenbetix.adsmanager.common.config.AdContext;

/**
 * A banner's place in a layout: loads the ad configured for an alias and shows the view it answers
 * with.
 */
public class GenericBannerView extends FrameLayout {

    /**
     * What the next ad is loaded with.
     */
    public class Request {
        private final AdContext adContext;
        private GenericAd.ResizeHandler resizeHandler;
        private GenericAd.AdLoadCallback adLoadCallback;
        private GenericAd.MessageHandler messageHandler;

        Request(AdContext adContext) {
            this.adContext = adContext;
        }

        public Request setResizeHandler(GenericAd.ResizeHandler resizeHandler) {
            this.resizeHandler = resizeHandler;
            return this;
        }

        public Request setAdLoadCallback(GenericAd.AdLoadCallback adLoadCallback) {
            this.adLoadCallback = adLoadCallback;
            return this;
        }

        public Request setMessageHandler(GenericAd.MessageHandler messageHandler) {
            this.messageHandler = messageHandler;
            return this;
        }

        public GenericBannerView build() {
            // Building replaces the stored request whole; nothing is merged from an earlier one.
            request = this;
            return GenericBannerView.this;
        }
    }

    private Request request;
    private GenericAd ad;

    public GenericBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Request newRequest(AdContext adContext) {
        return new Request(adContext);
    }

    /**
     * Loads the ad of the alias with the last built request; an unknown alias loads nothing.
     */
    public void loadAd(String alias) {
        // Destroying first means an unknown alias leaves the banner empty rather than showing the
        // old ad.
        destroy();
        ad = AdsLoader.INSTANCE.getAd(getContext(), alias);
        if (ad == null) {
            return;
        }
        if (request != null) {
            if (request.adContext != null) {
                ad.applyAdContext(request.adContext);
            }
            if (request.resizeHandler != null) {
                ad.applyResizeHandler(request.resizeHandler);
            }
            if (request.messageHandler != null) {
                ad.applyMessageHandler(request.messageHandler);
            }
            // Unlike the handlers, the callback is set even when null, so a request without one
            // clears any callback the loader's ad carried.
            ad.setAdLoadCallback(request.adLoadCallback);
        }
        // loadInto wraps that callback and adds the answered view to this layout.
        ad.loadInto(this);
    }

    public void sendMessage(String message) {
        if (ad != null) {
            ad.sendMessage(message);
        }
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        removeAllViews();
    }
}
