/*
 * Maps a parsed Smart configuration to a concrete ad. createAd compares type with the banner and
 * interstitial type strings from AdConfiguration and builds the matching view, passing every id
 * and the base URL through unchanged.
 */
package tv.zenbetix.adsmanager.smart

import android.content.Context
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.config.AdConfiguration

data class SmartAdConfig(val type: String, val siteId : Int, val pageId : String, val formatId : Int, val staticFormatId : Int, val baseUrl : String) : AdConfiguration {

    override fun createAd(context: Context): GenericAd? {
        // Any other type yields null and no ad is created, including the empty string that parse
        // produces for a missing key.
        return when (type) {
            AdConfiguration.getBannerType() -> {
                SmartBannerView(
                    context,
                    siteId,
                    pageId,
                    formatId,
                    staticFormatId,
                    baseUrl
                )
            }
            AdConfiguration.getInterstitialType() -> {
                SmartInterstitialView(
                    context,
                    siteId,
                    pageId,
                    formatId,
                    staticFormatId,
                    baseUrl
                )
            }
            else -> { null }
        }
    }

}
