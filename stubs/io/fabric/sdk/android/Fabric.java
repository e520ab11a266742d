// Stand-in for Fabric (not served by a reachable registry): io.fabric.sdk.android.Fabric.
// One instance, made by the first start, as with the real SDK; the kits run nothing here.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
