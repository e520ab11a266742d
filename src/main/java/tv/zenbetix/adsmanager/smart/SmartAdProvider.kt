/*
 * Registers Smart as the ad provider named "smart" and turns its JSON configuration into
 * SmartAdConfig objects. The companion holds both the JSON keys read by parse and the targeting
 * keys and values used by SmartAdObject.buildTargeting.
 */
package tv.zenbetix.adsmanager.smart

import android.content.Context
import com.smartadserver.android.library.ui.SASAdView
import org.json.JSONObject
import tv.zenbetix.adsmanager.AdsLoader
import tv.zenbetix.adsmanager.common.config.AdConfiguration
import tv.zenbetix.adsmanager.common.config.AdProvider

class SmartAdProvider : AdProvider {

    override val name: String get() {
        return providerName
    }

    override fun release() {
        super.release()
    }

    override fun initialize(context: Context?) {
        // The default loading timeout from AdsLoader is applied to all Smart views only when a
        // context is given; the context itself is not otherwise used.
        context?.let {
            SASAdView.setDefaultAdLoadingTimeout(AdsLoader.timeout)
        }
    }

    override fun parse(config: JSONObject): AdConfiguration {
        // Missing keys do not throw: optString yields an empty string and optInt yields 0, which
        // SmartBannerView treats as having no static format.
        val type = config.optString(typeKey)
        val pageId = config.optString(pageIdKey)
        val siteId = config.optInt(siteIdKey)
        val formatId = config.optInt(formatIdKey)
        val staticFormatId = config.optInt(staticFormatIdKey)
        val baseUrl = config.optString(baseUrlKey)
        return SmartAdConfig(type, siteId, pageId, formatId, staticFormatId, baseUrl)
    }

    companion object {

        const val providerName = "smart"

        // JSON configuration keys
        const val typeKey = "type"
        const val siteIdKey = "siteId"
        const val pageIdKey = "pageId"
        const val formatIdKey = "formatId"
        const val staticFormatIdKey = "staticFormatId"
        const val baseUrlKey = "baseURLString"
        // Targeting keys and values
        const val idKey = "id"
        const val titleKey = "title"
        const val pathKey = "path"
        const val sectionKey = "section"
        const val typeValueKey = "type"
        const val homeSection = "HP"
        const val otherSection = "autres"
        /**
         * sanitize applies this after lowercasing, so uppercase letters survive as lowercase while
         * spaces, punctuation and accented letters become underscores.
         */
        val nonAlnumPattern = "[^0-9a-z_]".toRegex()

    }

}
