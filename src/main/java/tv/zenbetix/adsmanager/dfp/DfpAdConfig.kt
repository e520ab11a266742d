/*
 * Holds a DFP type and ad unit id and turns them into a banner or interstitial ad view.
 */
package tv.zenbetix.adsmanager.dfp

import android.content.Context
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.config.AdConfiguration

data class DfpAdConfig(private val type: String, private val adUnitId: String) : AdConfiguration {

    override fun createAd(context: Context): GenericAd? {
        if (type == AdConfiguration.getBannerType()) {
            return DfpBannerView(context, adUnitId)
        } else if (type == AdConfiguration.getInterstitialType()) {
            return DfpInterstitialView(context, adUnitId)
        }
        // Any other type string yields no ad, so the caller gets null.
        return null
    }
}
