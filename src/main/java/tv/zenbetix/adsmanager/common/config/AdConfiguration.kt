/*
 * Parsed ad settings implement createAd to build their ad, and the companion holds the type
 * strings that configs match against.
 */
package tv.zenbetix.adsmanager.common.config

import android.content.Context
import tv.zenbetix.adsmanager.common.GenericAd

interface AdConfiguration {

    companion object {

        fun getBannerType(): String {
            return bannerType
        }

        fun getInterstitialType(): String {
            return interstitialType
        }

        private var bannerType = "banner"

        private var interstitialType = "interstitial"

    }

    /**
     * Returning null means no ad could be built.
     */
    fun createAd(context: Context): GenericAd?
}
