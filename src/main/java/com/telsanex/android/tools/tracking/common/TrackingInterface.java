package com.telsanex.android.tools.tracking.common;

import android.content.Context;

public interface TrackingInterface
{
    /**
     * Records one named event for the given user.
     */
    void hitEvent(Context context, String userId, String name);
}
