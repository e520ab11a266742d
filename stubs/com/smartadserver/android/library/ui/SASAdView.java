// Plain stand-in for the Smart AdServer SDK (an ad service, not rebuilt): com.smartadserver.android.library.ui.SASAdView.
// loadAd answers on the main thread, a moment later as the SDK does: an ad with a zero site or format
// id or an empty page id fails; any other is served as a placeholder of the creative size the view
// reports.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smartadserver.android.library.model.SASAdElement;

import java.util.ArrayList;
import java.util.List;

public abstract class SASAdView extends FrameLayout {
    public interface AdResponseHandler {
        void adLoadingCompleted(SASAdElement adElement);

        void adLoadingFailed(Exception e);
    }

    public interface MessageHandler {
        void handleMessage(String message);
    }

    public interface OnStateChangeListener {
        void onStateChanged(StateChangeEvent event);
    }

    public static class StateChangeEvent {
        public static final int VIEW_DEFAULT = 0;

        private final int type;
        private final View view;

        StateChangeEvent(int type, View view) {
            this.type = type;
            this.view = view;
        }

        public int getType() {
            return type;
        }

        public View getView() {
            return view;
        }
    }

    private final List<OnStateChangeListener> stateChangeListeners = new ArrayList<>();

    public SASAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; in the SDK it sets the ad server's base URL.
     */
    public static void setBaseUrl(String url) {
    }

    /**
     * Ignored here, so no load times out, unlike the SDK.
     */
    public static void setDefaultAdLoadingTimeout(int timeout) {
    }

    /**
     * The size of the creative this kind of view serves.
     */
    protected abstract int[] creativeSize();

    public void loadAd(final int siteId, final String pageId, final int formatId, boolean master, String target, final AdResponseHandler handler) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (siteId == 0 || formatId == 0 || TextUtils.isEmpty(pageId)) {
                    handler.adLoadingFailed(new Exception("No ad for site " + siteId + ", page '" + pageId + "', format " + formatId));
                    return;
                }
                removeAllViews();
                TextView creative = new TextView(getContext());
                creative.setText("Ad");
                creative.setTextColor(Color.BLACK);
                creative.setGravity(Gravity.CENTER);
                creative.setBackgroundColor(Color.rgb(255, 213, 79));
                addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                handler.adLoadingCompleted(new SASAdElement(creativeSize()[0], creativeSize()[1]));
                dispatchState(StateChangeEvent.VIEW_DEFAULT);
            }
        }, 50);
    }

    public void setLocation(Location location) {
    }

    public void setMessageHandler(MessageHandler messageHandler) {
    }

    /**
     * No creative runs here, so no script hears the message.
     */
    public void sendMessageToWebView(String message) {
    }

    public void addStateChangeListener(OnStateChangeListener listener) {
        stateChangeListeners.add(listener);
    }

    public void removeStateChangeListener(OnStateChangeListener listener) {
        stateChangeListeners.remove(listener);
    }

    protected void dispatchState(int type) {
        for (OnStateChangeListener listener : new ArrayList<>(stateChangeListeners)) {
            listener.onStateChanged(new StateChangeEvent(type, this));
        }
    }

    public void onDestroy() {
        removeAllViews();
        stateChangeListeners.clear();
    }
}
