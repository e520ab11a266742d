// Stand-in for Google Play Services (not served by a reachable registry): com.google.android.gms.common.api.Result.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
