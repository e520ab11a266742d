/*
 * Ad base whose settings live in mutable fields read by each subclass's load(): ad context, load
 * callback, resize and message handlers, set through the apply methods or a Request. loadInto
 * swaps the callback for a wrapper that first puts a new view into the container, then calls
 * load(), so the caller's callback must be set before loadInto. destroy runs onDestroy and clears
 * the callback field; context and handlers stay.
 */
package tv.zenbetix.adsmanager.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telsanex.android.tools.utils.DeviceUtils;

import tv.zenbetix.adsmanager.common.config.AdContext;

/**
 * Base of every ad: what it is loaded for (context, ad context), who hears of the load, of a size
 * the creative asks for and of its messages, and its lifecycle. Subclasses do the loading in load().
 */
public abstract class GenericAd {

    public interface AdLoadCallback {
        void adLoadSuccess(View view);

        void adLoadFailure();
    }

    public interface ResizeHandler {
        void shouldResize(View adView, int width, int height);
    }

    public interface MessageHandler {
        void handleMessage(String message);
    }

    /**
     * Gives the ad's view the size the creative asks for.
     */
    public static class AutoResizeHandler implements ResizeHandler {
        @Override
        public void shouldResize(View adView, int width, int height) {
            // A view not yet attached has no layout params, and the resize is then dropped rather
            // than creating params.
            ViewGroup.LayoutParams params = adView.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = height;
                adView.setLayoutParams(params);
            }
        }
    }

    /**
     * Collects what an ad is loaded with, then hands it to the ad.
     */
    public class Request {
        /**
         * Request is an inner class tied to one ad; build applies the context to that ad and
         * returns the ad itself, not a copy.
         */
        private AdContext adContext;

        public Request setAdContext(AdContext adContext) {
            this.adContext = adContext;
            return this;
        }

        public GenericAd build() {
            if (adContext != null) {
                applyAdContext(adContext);
            }
            return GenericAd.this;
        }
    }

    private final Context context;
    private AdContext adContext;
    private AdLoadCallback adLoadCallback;
    private ResizeHandler resizeHandler;
    private MessageHandler messageHandler;

    public GenericAd(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Cheap devices are served the static creative.
     */
    public boolean isStatic() {
        // The utilities test shows a 32 MB memory class counts as cheap and 256 MB does not.
        return DeviceUtils.isCheapDevice(context);
    }

    public AdContext getAdContext() {
        return adContext;
    }

    public void setAdContext(AdContext adContext) {
        applyAdContext(adContext);
    }

    public AdLoadCallback getAdLoadCallback() {
        return adLoadCallback;
    }

    public void setAdLoadCallback(AdLoadCallback adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
    }

    public ResizeHandler getResizeHandler() {
        return resizeHandler;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public GenericAd applyAdContext(AdContext adContext) {
        this.adContext = adContext;
        return this;
    }

    public GenericAd applyResizeHandler(ResizeHandler handler) {
        this.resizeHandler = handler;
        return this;
    }

    public GenericAd applyMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
        return this;
    }

    public Request newRequest() {
        return new Request();
    }

    public GenericAd setAutoResizeHandler(AutoResizeHandler handler) {
        return applyResizeHandler(handler);
    }

    /**
     * Loads the ad and puts the view it answers with into the container.
     */
    public void loadInto(final ViewGroup container) {
        // The caller's callback is captured before the field is replaced. A second loadInto wraps
        // the first wrapper: the newest container gets the view, the older wrapper then finds it
        // parented and skips it, and the caller's callback still runs once.
        final AdLoadCallback callback = adLoadCallback;
        adLoadCallback = new AdLoadCallback() {
            @Override
            public void adLoadSuccess(View view) {
                // A view that already has a parent is left where it is, since adding it again
                // would throw; the callback still receives it.
                if (view != null && view.getParent() == null) {
                    // Old views go only once a new one arrives, so a failed load keeps the
                    // previous ad showing.
                    container.removeAllViews();
                    container.addView(view);
                }
                if (callback != null) {
                    callback.adLoadSuccess(view);
                }
            }

            @Override
            public void adLoadFailure() {
                if (callback != null) {
                    callback.adLoadFailure();
                }
            }
        };
        // Subclasses that report through getAdLoadCallback() reach the wrapper set just above.
        load();
    }

    public abstract void load();

    public void start() {
    }

    public void stop() {
    }

    public void sendMessage(String message) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public GenericAd destroy() {
        onDestroy();
        adLoadCallback = null;
        return this;
    }
}
