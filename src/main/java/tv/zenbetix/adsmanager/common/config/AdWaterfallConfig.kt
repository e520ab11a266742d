/*
 * Builds a waterfall ad by resolving each listed alias to an ad through AdsLoader, then handing
 * AdWaterfall the ordered aliases and the resolved ads.
 */
package tv.zenbetix.adsmanager.common.config

import android.content.Context
import tv.zenbetix.adsmanager.AdsLoader
import tv.zenbetix.adsmanager.common.AdWaterfall
import tv.zenbetix.adsmanager.common.GenericAd

data class AdWaterfallConfig(private val alias: String, private val aliasArray: ArrayList<String>) :
    AdConfiguration {

    override fun createAd(context: Context): GenericAd {
        val aliasMap = HashMap<String, GenericAd>()
        for (item in aliasArray) {
            val ad = AdsLoader.getAd(context, item)
            // Unresolved aliases are left out of the map but stay in aliasArray.
            if (ad != null) {
                aliasMap[item] = ad
            }
        }
        return AdWaterfall(context, aliasArray, aliasMap)
    }
}
