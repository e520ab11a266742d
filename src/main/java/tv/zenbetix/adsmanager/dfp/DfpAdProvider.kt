/*
 * Parses a JSON entry into a DfpAdConfig from its type and ad unit keys, and holds the test device
 * list that DfpAdObject adds to requests.
 */
package tv.zenbetix.adsmanager.dfp

import android.content.Context
import org.json.JSONObject
import tv.zenbetix.adsmanager.common.config.AdConfiguration
import tv.zenbetix.adsmanager.common.config.AdProvider

class DfpAdProvider : AdProvider {

    /**
     * DfpAdObject uses this same name to find this provider in AdsLoader.
     */
    override val name: String = getProviderName()

    val testDevices: ArrayList<String> = ArrayList()

    companion object {

        fun getProviderName(): String {
            return providerName
        }

        fun getTypeKey(): String {
            return typeKey
        }

        fun getAdUnitKey(): String {
            return adUnitKey
        }

        private var providerName = "dfp"

        private var typeKey = "type"

        private var adUnitKey = "adUnitId"

    }

    override fun parse(config: JSONObject): AdConfiguration {

        // Missing keys give empty strings rather than errors.
        val type = config.optString(getTypeKey())
        val adUnitId = config.optString(getAdUnitKey())

        return DfpAdConfig(type, adUnitId)
    }
}
