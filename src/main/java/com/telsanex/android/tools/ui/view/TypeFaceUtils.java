/*
 * Loads typefaces by file name from the fonts/ asset folder and keeps up to 12 in a static LRU
 * cache, so repeated requests for one name reuse a single Typeface.
 */
package com.telsanex.android.tools.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.LruCache;

public class TypeFaceUtils {
    //========================================================================================================
    // Constant
    //========================================================================================================

    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public static Typeface get(Context context, String name) {
        Typeface t = null;

        // Null or empty names return null without touching the cache.
        if (!TextUtils.isEmpty(name)) {
            t = typefaceCache.get(name);

            if (t == null) {
                // For example, the name a.ttf reads the asset fonts/a.ttf.
                t = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", name));
                typefaceCache.put(name, t);
            }
        }

        return t;
    }
}
