/*
 * Tune tracker: enabled by a boolean resource, it initializes the Tune SDK only when both the
 * advertiser ID and the conversion key resources are non-empty. init returns null when disabled,
 * and otherwise returns this even if Tune was not initialized. hitEvent therefore checks
 * Tune.getInstance() before each event.
 */
package com.telsanex.android.tools.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.telsanex.android.tools.tracking.common.AbstractTracker;
import com.telsanex.android.tools.tracking.common.TrackingInterface;
import com.telsanex.android.trackingtools.R;
import com.tune.Tune;

public class TuneImpl extends AbstractTracker<Context> implements TrackingInterface {

    @Override
    public TrackingInterface init(Context ctx) {
        enabled = ctx.getResources().getBoolean(R.bool.WITNESS_TRACKING_EVENT_MAT_enabled);

        if (!isEnabled()) {
            return null;
        } else {
            // MAT init
            String mat_advertiser_id = ctx.getString(R.string.mat_advertisedId);
            String mat_conversion_key = ctx.getString(R.string.mat_conversionKey);

            if (!TextUtils.isEmpty(mat_advertiser_id) && !TextUtils.isEmpty(mat_conversion_key)) {
                // Uses the application context, so passing an Activity, as TrackingUtils.with
                // does, holds no reference to it.
                Tune.init(ctx.getApplicationContext(), mat_advertiser_id, mat_conversion_key);
            }
            return this;
        }
    }

    @Override
    public void hitEvent(Context ctx, String userId, String name) {
        Tune tune = Tune.getInstance();
        if (tune != null) {
            // The user ID is set on the shared Tune instance before the event is measured, and it
            // stays set for later calls.
            tune.setUserId(userId);
            tune.measureEvent(name);
        }
    }
}
