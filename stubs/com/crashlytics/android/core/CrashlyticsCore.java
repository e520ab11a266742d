// Stand-in for Crashlytics (not served by a reachable registry): com.crashlytics.android.core.CrashlyticsCore.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public static class Builder {

        /**
         * Ignored here; in Crashlytics a true value turns crash reporting off.
         */
        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
