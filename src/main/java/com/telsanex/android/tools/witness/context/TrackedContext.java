/*
 * Extends the Trax context contract with a page name and integer-keyed custom dimension strings.
 */
package com.telsanex.android.tools.witness.context;

import android.util.SparseArray;

import com.telsanex.android.tools.trax.context.TraxTrackedContext;

public interface TrackedContext extends TraxTrackedContext {

    String getPageName();

    SparseArray<String> getCustomDimensions();
}
