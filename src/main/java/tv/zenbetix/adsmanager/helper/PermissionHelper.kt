package tv.zenbetix.adsmanager.helper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.content.ContextCompat

/**
 * Stateless, so one shared instance serves every caller.
 */
internal object PermissionHelper {
    /**
     * hasPermission checks whether a permission is granted or not. Before
     * API 23 the package manager is asked, from API 23 on the runtime
     * permission state is checked. This function is useful when dealing with
     * permissions that you are unsure are granted, or not.
     *
     * @param appContext The `Context` used for the check
     * @param permissionName A `String` denoting which permission to check
     * @return A `boolean` result of `true` if the permission was granted
     * or `false`otherwise.
     */
    fun hasPermission(appContext: Context, permissionName: String): Boolean {
        // Both branches give true only for PERMISSION_GRANTED; any other result, including denied,
        // gives false.
        val state: Boolean =
        // check the permission depending on the android api level
                if (Build.VERSION.SDK_INT < 23) {
                    // Below API 23, permissions are granted at install time, so the package
                    // manager's answer is final.
                    val permissionCheck = appContext.packageManager
                            .checkPermission(permissionName, appContext.packageName)
                    permissionCheck == PackageManager.PERMISSION_GRANTED
                } else {
                    // From API 23 on, the user can revoke a permission at runtime, so the live
                    // state of this context is checked.
                    ContextCompat.checkSelfPermission(appContext, permissionName) == PackageManager.PERMISSION_GRANTED
                }
        return state
    }
}
