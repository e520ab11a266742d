/*
 * Facebook SDK tracker: it starts only when a boolean resource enables it and then logs event
 * names through AppEventsLogger. init returns null when the tracker is disabled, and TrackingUtils
 * treats null as "no tracker".
 */
package com.telsanex.android.tools.tracking;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.telsanex.android.tools.tracking.common.AbstractTracker;
import com.telsanex.android.tools.tracking.common.TrackingInterface;
import com.telsanex.android.trackingtools.R;

public class FbImpl extends AbstractTracker<Application> implements TrackingInterface {

    @Override
    public TrackingInterface init(Application app) {
        enabled = app.getResources().getBoolean(R.bool.WITNESS_TRACKING_EVENT_FB_enabled);

        if (!isEnabled()) {
            return null;
        } else {
            // FB.init
            FacebookSdk.sdkInitialize(app.getApplicationContext());
            // An empty app ID still leaves the SDK initialized and returns this; activateApp is
            // simply skipped.
            String fbAppId = app.getApplicationContext().getString(R.string.fb_app_id);

            if (!TextUtils.isEmpty(fbAppId)) {
                AppEventsLogger.activateApp(app, fbAppId);
            }

            return this;
        }
    }

    @Override
    public void hitEvent(Context ctx, String userId, String name) {
        // A new logger is made per call. Only name is logged; userId is not sent.
        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        logger.logEvent(name);
    }
}
