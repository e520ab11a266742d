/*
 * Describes one Ogury ad slot by its type and ad id, and builds the matching ad on request.
 * createAd returns an interstitial only for the interstitial type and null for any other type.
 * Equality and hashing use both fields, so two configs with the same values count as equal.
 */
package tv.zenbetix.adsmanager.ogury

import android.content.Context
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.config.AdConfiguration

internal class OguryAdConfig(private val type: String, private val adId: String) : AdConfiguration {

    override fun createAd(context: Context): GenericAd? {
        if (type == AdConfiguration.getInterstitialType()) {
            return OguryInterstitialView(context, adId)
        } else {
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OguryAdConfig) return false

        if (type != other.type) return false
        if (adId != other.adId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + adId.hashCode()
        return result
    }

    override fun toString(): String {
        return "OguryAdConfig(type=$type, adId=$adId)"
    }
}
