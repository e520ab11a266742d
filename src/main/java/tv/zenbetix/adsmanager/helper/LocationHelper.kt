/*
 * Supplies a device location, keeping one network-provider fix for up to a day. A call without a
 * fresh cached fix starts an update request and returns null. The listener stores the first fix it
 * receives with its timestamp, unregisters itself and drops the manager, so a later call can
 * return that fix.
 */
package tv.zenbetix.adsmanager.helper

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

internal object LocationHelper {
    /**
     * Pairs the fix with the epoch milliseconds at which it arrived; null until the listener gets
     * its first update.
     */
    private var cachedLocation: Pair<Long, Location>? = null
    /**
     * Set by getLocation and cleared by the listener, so a new call after a fix has arrived
     * fetches the service again.
     */
    private var locationManager: LocationManager? = null

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            cachedLocation = System.currentTimeMillis() to location
            locationManager?.removeUpdates(this)
            locationManager = null
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }

    }

    fun getLocation(context: Context): Location? {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so a fix that arrived at time T is returned through
        // T + 86,400,000.
        if (cachedLocation != null && System.currentTimeMillis() - cachedLocation!!.first <= 24 * 60 * 60 * 1000) {
            // location is younger than one day
            return cachedLocation!!.second
        } else {
            // update location
            if (locationManager == null) {
                locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }

            locationManager?.let { locationManager ->
                val locationProvider = locationManager.getProvider(LocationManager.NETWORK_PROVIDER)
                // Updates are only requested when the network provider exists; otherwise the call
                // just returns null.
                locationProvider?.let {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10_000, 0f, locationListener)
                }
            }
        }

        return null
    }

    fun hasCoarseLocationPermission(context: Context): Boolean {
        return PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
