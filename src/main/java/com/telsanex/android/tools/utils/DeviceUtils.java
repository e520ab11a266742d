/*
 * Decides once per process whether the device counts as low end and keeps the answer in a static
 * field. Later calls return that field without reading the context again.
 */
package com.telsanex.android.tools.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityManagerCompat;

public class DeviceUtils {
    private static Boolean IS_CHEAP_DEVICE;

    private static final int CHEAP_HEAP_SIZE = 32;  // 32 MB
    private static final int CHEAP_CPU = 1;

    public static boolean isCheapDevice(@NonNull final Context context) {
        if (IS_CHEAP_DEVICE == null) {
            final Runtime runtime = Runtime.getRuntime();
            // Below API 17 the processor count is not read, and the device is treated as
            // single-core, which alone marks it cheap.
            final int proc = Build.VERSION.SDK_INT >= 17 ? runtime.availableProcessors() : CHEAP_CPU;
            final boolean lowRam = ActivityManagerCompat.isLowRamDevice((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            final ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // maxMemory() is in bytes, so it is taken in megabytes like the memory class.
            final boolean memoryHeap = runtime.maxMemory() / (1024 * 1024) <= CHEAP_HEAP_SIZE || mgr.getMemoryClass() <= CHEAP_HEAP_SIZE;

            // Any one condition is enough. For example, a 4-core device that is not flagged
            // low-RAM but has a 32 MB memory class is still cheap, because 32 <= 32.
            IS_CHEAP_DEVICE = proc == CHEAP_CPU || lowRam || memoryHeap;
        }

        return IS_CHEAP_DEVICE;
    }
}
