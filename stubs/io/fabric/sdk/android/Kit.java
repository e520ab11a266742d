// Stand-in for Fabric (not served by a reachable registry): io.fabric.sdk.android.Kit.
package io.fabric.sdk.android;

public abstract class Kit {
}
