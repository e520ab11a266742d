package com.telsanex.android.tools.tracking.common;

import android.content.Context;

public interface TrackingInterface
{
    /**
     * Records one named event with its payload string.
     */
    void hitEvent(Context context, String name, String data);
}
