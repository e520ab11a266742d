package com.telsanex.android.volleytools.data;

import android.content.Context;

/**
 * Gives each test a new request queue: Robolectric drops what a test left queued on the main
 * thread, such as a response's delivery, and Volley holds back any later request for the same URL
 * until that delivery has run.
 */
public final class FreshQueue {
    public static void start(Context context) {
        if (VolleyDataService.instance != null) {
            // Stops the previous test's queue before dropping it, so its dispatcher threads no
            // longer take requests.
            VolleyDataService.instance.getVolleyRequestQueue().stop();
            VolleyDataService.instance = null;
        }
        VolleyDataService.init(context);
    }
}
