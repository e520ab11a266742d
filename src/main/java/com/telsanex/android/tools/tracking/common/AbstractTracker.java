/*
 * Base tracker with an enabled flag; init turns a setup object into a TrackingInterface.
 */
package com.telsanex.android.tools.tracking.common;

public abstract class AbstractTracker<T>
{
    protected boolean enabled;

    public boolean isEnabled()
    {
        return enabled;
    }

    abstract public TrackingInterface init(T trackerInitDTO);
}
