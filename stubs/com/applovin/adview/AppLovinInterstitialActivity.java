// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.adview.AppLovinInterstitialActivity,
// the screen of an interstitial ad. It keeps the single-letter members that the SDK's handlers in
// this package call: E is the close button and G the skip button, each shown after its countdown;
// F and H come with them on a video ad; N is the video's button bar; D the video surface.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.impl.adview.ap;
import com.applovin.impl.adview.aq;
import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class AppLovinInterstitialActivity extends Activity {

    /** Logs under the SDK's levels: a debug, c warning, d error. */
    static class Logger {
        void a(String tag, String message) {
            Log.d(tag, message);
        }

        void c(String tag, String message) {
            Log.w(tag, message);
        }

        void d(String tag, String message) {
            Log.e(tag, message);
        }
    }

    /** The video surface, sized to the video. */
    static class VideoSurface extends SurfaceView {
        VideoSurface(Context context) {
            super(context);
        }

        void a(int videoWidth, int videoHeight) {
            getHolder().setFixedSize(videoWidth, videoHeight);
        }
    }

    final Logger e = new Logger();
    ap f = new ap(300, 5000, 10000);
    AppLovinAdImpl h;
    boolean j;
    boolean o;
    boolean p;
    boolean n_2;
    int w;
    WeakReference L;
    VideoSurface D;
    com.applovin.impl.adview.u E;
    com.applovin.impl.adview.u G;
    View F;
    View H;
    aq N;
    final k displayListener = new k(this);
    private final UUID countdownId = UUID.randomUUID();
    private boolean muted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        D = new VideoSurface(this);
        root.addView(D);
        E = new com.applovin.impl.adview.u(this, "X");
        E.setOnClickListener(new s(this));
        root.addView(E, new FrameLayout.LayoutParams(120, 120, Gravity.TOP | Gravity.END));
        G = new com.applovin.impl.adview.u(this, "Skip");
        G.setOnClickListener(new c(this));
        root.addView(G, new FrameLayout.LayoutParams(240, 120, Gravity.BOTTOM | Gravity.END));
        F = new TextView(this);
        ((TextView) F).setText("Sound");
        F.setVisibility(View.GONE);
        F.setOnClickListener(new u(this));
        root.addView(F, new FrameLayout.LayoutParams(240, 120, Gravity.TOP | Gravity.START));
        H = new TextView(this);
        ((TextView) H).setText("Ad");
        H.setVisibility(View.GONE);
        root.addView(H, new FrameLayout.LayoutParams(240, 120, Gravity.BOTTOM | Gravity.START));
        N = new aq(this);
        N.setListener(new j(this));
        N.setVisibility(View.GONE);
        root.addView(N, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 120, Gravity.BOTTOM));
        setContentView(root);
    }

    /** Close. */
    void a() {
        finish();
    }

    /** Skip the video: it counts as finished. */
    void b() {
        MediaPlayer player = L == null ? null : (MediaPlayer) L.get();
        if (player != null) {
            player.stop();
        }
        n_2 = true;
        F();
    }

    /** The close button. */
    void e() {
        a();
    }

    /** Click-through to the ad's page. */
    void f() {
        if (h != null && h.getClickUrl() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(h.getClickUrl())));
        }
    }

    /** The skip button: skips a playing video, closes a finished one. */
    void G() {
        if (n_2) {
            a();
        } else {
            b();
        }
    }

    /** The sound button. */
    void A() {
        muted = !muted;
        MediaPlayer player = L == null ? null : (MediaPlayer) L.get();
        if (player != null) {
            player.setVolume(muted ? 0 : 1, muted ? 0 : 1);
        }
    }

    boolean j() {
        return muted;
    }

    /** A video error closes the ad. */
    void l() {
        a();
    }

    /** True for a video ad. */
    boolean r() {
        return h != null && h.isVideoAd();
    }

    /** The close countdown is over. */
    void q() {
        runOnUiThread(new d(this));
    }

    /** The skip countdown is over. */
    void s() {
        runOnUiThread(new e(this));
    }

    /** The video ended. */
    void F() {
        runOnUiThread(new d(this));
    }

    /** Plays the prepared video. */
    void u() {
        MediaPlayer player = L == null ? null : (MediaPlayer) L.get();
        if (player != null) {
            player.setOnCompletionListener(new p(this));
            player.start();
        }
    }

    /** Starts the close countdown. */
    void o() {
        E.postDelayed(new f(this, E), f.g());
    }

    /** Starts the skip countdown. */
    void y() {
        G.postDelayed(new f(this, G), f.g());
    }

    /** Shows the button bar for a while. */
    void w() {
        N.post(new h(this, f));
        N.post(new i(this, f));
    }

    /** Shows the video's length until the skip button comes. */
    void m() {
        G.post(new g(this, w, countdownId));
    }

    static void access$5900(AppLovinInterstitialActivity activity, int seconds, UUID id) {
        if (activity.countdownId.equals(id)) {
            activity.G.setText(seconds + "s");
        }
    }

    static void access$6400(AppLovinInterstitialActivity activity, final View view, final boolean visible, long delay) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }, delay);
    }

    /** The ad is on screen: a video ad waits for its player, any other can be closed. */
    static void access$6900(AppLovinInterstitialActivity activity, AppLovinAd ad) {
        activity.j = true;
        if (!activity.r()) {
            activity.q();
        }
    }

    static void access$6500(AppLovinInterstitialActivity activity, AppLovinAd ad) {
        activity.a();
    }
}
