/*
 * Registers the Ogury provider under the name "ogury" and turns a JSON object into an
 * OguryAdConfig from its "type" and "adId" fields. Missing keys do not throw because optString is
 * used. initialize hands the application context to the Presage singleton, and release stops it.
 */
package tv.zenbetix.adsmanager.ogury

import android.content.Context
import io.presage.Presage
import org.json.JSONObject
import tv.zenbetix.adsmanager.common.config.AdConfiguration
import tv.zenbetix.adsmanager.common.config.AdProvider

internal class OguryAdProvider : AdProvider {
    companion object {
        val providerName = "ogury"
        val typeKey = "type"
        val adIdKey = "adId"
    }

    override val name = OguryAdProvider.providerName

    override fun parse(config: JSONObject): AdConfiguration {
        val type = config.optString(typeKey)
        val adId = config.optString(adIdKey)

        return OguryAdConfig(type, adId)
    }

    override fun initialize(context: Context?) {
        // A null context passes null instead of an application context.
        Presage.getInstance().setContext(context?.applicationContext)
    }

    override fun release() {
        Presage.getInstance().stopForever()
    }
}
