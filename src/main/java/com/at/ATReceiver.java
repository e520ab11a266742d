package com.at;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the install referrer that the store broadcasts, for the first hit to carry.
 */
public class ATReceiver extends BroadcastReceiver {

    private static final String KEY_REFERRER = "ATRefStore";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a referrer extra leaves any stored value untouched.
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            // commit writes synchronously, before onReceive returns. A later referrer replaces the
            // stored one.
            context.getSharedPreferences("ATPrefs", Context.MODE_PRIVATE).edit().putString(KEY_REFERRER, referrer).commit();
        }
    }

    /**
     * Null until a referrer was received.
     */
    public static String getRefStore(Context context) {
        return context.getSharedPreferences("ATPrefs", Context.MODE_PRIVATE).getString(KEY_REFERRER, null);
    }
}
