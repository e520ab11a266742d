// Stand-in for the Android support library (not served by a reachable registry): android.support.v4.app.ActivityManagerCompat.
package android.support.v4.app;

import android.app.ActivityManager;

public class ActivityManagerCompat {
    public static boolean isLowRamDevice(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }
}
