/*
 * Static resource helpers that all read through the given context: a drawable's id looked up by
 * name in the app's own package, and the display's pixel size and density.
 */
package com.telsanex.android.tools.ui.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class UiUtils {

    /**
     * 0 when the app has no drawable of that name.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The display size in pixels.
     */
    public static Point getSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static float getDensity(Context context) {
        // Pixels per dp, the screen's dpi over 160: a 320 dpi screen gives 2.0, so 16 dp becomes
        // 32 px.
        return context.getResources().getDisplayMetrics().density;
    }
}
