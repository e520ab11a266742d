/*
 * Keeps one process-wide logger, created by init with a user id, that forwards named events for
 * that user to TrackingUtils. It also counts app starts in the default shared preferences, both
 * overall and since the last version change, and stamps the time of the latest start.
 * incrementStarts ties these together: it resets the per-version count if the version name
 * changed, bumps both counters, and reports an opening event on selected start numbers. get throws
 * until init has run, so init must come first.
 */
package com.telsanex.android.tools.witness;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.telsanex.android.tools.tracking.TrackingUtils;
import com.telsanex.android.tools.utils.AppUtils;

public class EventLogger {

    private static final String TAG = "TAG-" + EventLogger.class.getSimpleName();

    /**
     * Event that triggers when user share content or application.
     */
    public static final String EVENT_SHARE = "share";

    /**
     * Event that triggers when user rate content or application.
     */
    public static final String EVENT_RATE = "rate_app";

    /**
     * Event that triggers on app start.
     */
    public static final String EVENT_OPENING = "opening_";

    //========================================================================================================
    // Attributes
    //========================================================================================================

    private static EventLogger INSTANCE;

    private String userId;

    //========================================================================================================
    // Constructors
    //========================================================================================================

    private EventLogger(String userId) {
        this.userId = userId;
    }

    /**
     * Throws NullPointerException instead of returning null when init has not been called.
     */
    public static EventLogger get() {
        if (INSTANCE == null) {
            throw new NullPointerException("EventLogger should NOT be null ...");
        }
        return INSTANCE;
    }

    /**
     * Later calls are ignored, so the first user id passed stays in effect for the life of the
     * process.
     */
    public static void init(String userId) {
        if (INSTANCE == null) {
            Log.d(TAG, "Init EventLogger");
            INSTANCE = new EventLogger(userId);
        }
    }

    //========================================================================================================
    // Methods
    //========================================================================================================

    public void trackEventShare() {
        hitEvent(EVENT_SHARE);
    }

    public void trackEventRate() {
        hitEvent(EVENT_RATE);
    }

    public void trackEventOpening(int opening) {
        // The start count is appended to the prefix, so the 5th start is sent as opening_5.
        hitEvent(EVENT_OPENING + opening);
    }

    public void hitEvent(String event) {
        TrackingUtils.get().hitEvent(userId, event);
    }

    // =========================
    //  PREFERENCES
    // =========================

    private static final String KEY_APP_STARTS = "prefs_key_app_starts";
    private static final String KEY_APP_STARTS_TIME = "prefs_key_app_starts_time";
    private static final String KEY_APP_STARTS_CURRENT_VERSION = "prefs_key_app_starts_current_version";
    private static final String KEY_APP_VERSION = "prefs_key_app_version";

    /**
     * Each call records one start in preferences, so calling it twice in one launch counts two
     * starts.
     */
    public void incrementStarts(Context context) {
        int appStarts = updateCurrentStart(context);
        if (shouldTrackOpening(appStarts)) {
            trackEventOpening(appStarts);
            Log.w(TAG, "track : " + appStarts);
        }
    }

    public int updateCurrentStart(Context context) {
        // Runs before the counters are read, so after an upgrade the per-version count restarts
        // from 1.
        checkForAppUpgrade(context);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys default to 0, so the first recorded start yields 1.
        int appStarts = prefs.getInt(KEY_APP_STARTS, 0) + 1;
        int currentAppStarts = prefs.getInt(KEY_APP_STARTS_CURRENT_VERSION, 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_APP_STARTS, appStarts);
        editor.putLong(KEY_APP_STARTS_TIME, System.currentTimeMillis());
        editor.putInt(KEY_APP_STARTS_CURRENT_VERSION, currentAppStarts);
        // apply writes to disk asynchronously, but later reads through the same SharedPreferences
        // see the new values at once.
        editor.apply();

        return appStarts;
    }

    public boolean shouldTrackOpening(int appStarts) {
        // True for start 2 and for every multiple of 5 up to 100. For example, 2, 5, 10 and 100
        // are tracked, while 3, 12 and 105 are not.
        return (appStarts == 2) || (appStarts % 5 == 0 && appStarts <= 100);
    }

    private void checkForAppUpgrade(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String appVersion = prefs.getString(KEY_APP_VERSION, null);
        String currentVersion = AppUtils.getVersionName(context);
        // TextUtils.equals treats two nulls as equal. On a first run the stored version is null,
        // so this branch runs unless the version name is also null.
        if (!TextUtils.equals(appVersion, currentVersion)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_APP_VERSION, currentVersion);
            editor.remove(KEY_APP_STARTS_CURRENT_VERSION);
            editor.apply();
            Log.w(TAG, "App Upgraded from : " + appVersion + " to : " + currentVersion);
            // Clears the shown-rater flag if it was set, so the rating prompt can appear again for
            // the new version.
            RatingUtils.notifyAppUpgrade(context);
        }
    }

    public Long getAppStartsTime(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no start has been recorded yet.
        return prefs.getLong(KEY_APP_STARTS_TIME, 0);
    }

    public int getAppStarts(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(KEY_APP_STARTS, 0);
    }

    public int getAppStartsForCurrentVersion(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // RatingUtils.shouldShowRater reads this and only allows the rater from the 10th to the
        // 20th start of the current version.
        return prefs.getInt(KEY_APP_STARTS_CURRENT_VERSION, 0);
    }
}
