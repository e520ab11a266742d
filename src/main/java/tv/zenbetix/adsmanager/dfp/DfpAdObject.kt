/*
 * Base class for DFP ads; createRequest builds the ad request, adding test devices from the DFP
 * provider that AdsLoader holds under its name.
 */
package tv.zenbetix.adsmanager.dfp

import android.content.Context
import com.google.android.gms.ads.AdRequest
import tv.zenbetix.adsmanager.AdsLoader
import tv.zenbetix.adsmanager.common.GenericAd

abstract class DfpAdObject : GenericAd {

    private val adUnitId: String

    constructor(context: Context, adUnitId: String) : super(context) {
        this.adUnitId = adUnitId
    }

    fun createRequest(): AdRequest {
        val builder = AdRequest.Builder()

        val dfpProvider =
            AdsLoader.getProvider(DfpAdProvider.getProviderName())
        // With no such provider, or one of another class, the request carries no test devices.
        if (dfpProvider != null) {

            if (dfpProvider is DfpAdProvider) {
                val deviceList = dfpProvider.testDevices
                for (device in deviceList) {
                    builder.addTestDevice(device)
                }
            }
        }
        return builder.build()
    }
}
