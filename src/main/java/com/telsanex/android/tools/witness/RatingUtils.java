package com.telsanex.android.tools.witness;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RatingUtils {

    /**
     * Check if rate app dialog can be shown or not
     */
    public static boolean shouldShowRater(Context context) {
        // Uses the per-version count, so it restarts after each upgrade.
        int startsForCurrentVersion = EventLogger.get().getAppStartsForCurrentVersion(context);
        // The rater window is the 10th to 20th start of the current version, inclusive.
        boolean inRaterWindow = startsForCurrentVersion >= 10 && startsForCurrentVersion <= 20;

        // Once rated the rater stays hidden across upgrades; the shown flag is cleared only on
        // upgrade.
        return !hasRatedApp(context) && !hasShownRater(context) && inRaterWindow;
    }

    /*
    ========================================================================================================
    Change status - "app rated"
    ========================================================================================================
     */

    /**
     * @return if app has already been rated or not
     */
    public static boolean hasRatedApp(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("RATE_APP", false);
    }

    /**
     * Update flag to rate application
     *
     * @param ratedApp has rated or not
     */
    public static void updateRateStatus(Context context, boolean ratedApp) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("RATE_APP", ratedApp).apply();
    }

    /*
    ========================================================================================================
    Change status - "app has shown rater for current version ?"
    ========================================================================================================
     */

    /**
     * @return if rate app has been shown for current version or not
     */
    public static boolean hasShownRater(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("SHOW_APP_RATER", false);
    }

    /**
     * Update flag to show app rater
     *
     * @param raterHasAlreadyBeenShown has already been shown or not
     */
    public static void updateShownRaterStatus(Context context, boolean raterHasAlreadyBeenShown) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("SHOW_APP_RATER", raterHasAlreadyBeenShown).apply();
    }

    /*
    ========================================================================================================
    Version update handler
    ========================================================================================================
     */

    public static void notifyAppUpgrade(Context context) {
        // Clearing the shown flag gives each new version a new chance to show the rater within its
        // start window.
        if (hasShownRater(context)) {
            updateShownRaterStatus(context, false);
        }
    }
}
