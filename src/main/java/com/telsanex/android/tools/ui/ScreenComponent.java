/*
 * Declares a layout id plus a hook called after the content view is set.
 */
package com.telsanex.android.tools.ui;

public interface ScreenComponent
{
    public abstract int getLayoutId();

    public abstract void afterSetContentView();
}
