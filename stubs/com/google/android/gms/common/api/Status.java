// Stand-in for Google Play Services (not served by a reachable registry): com.google.android.gms.common.api.Status.
package com.google.android.gms.common.api;

public final class Status {
    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
