/*
 * Shared base for Smart banner and interstitial ads, wrapping the SASAdView that each subclass
 * supplies through getAdView. Subclasses call load here before their own ad request, so the
 * location and message handler are set on the view first. Start, stop and other messages are
 * forwarded to the view as web view messages. buildTargeting turns the ad's context into the
 * semicolon-separated key=value string sent with each request.
 */
package tv.zenbetix.adsmanager.smart

import android.content.Context
import com.smartadserver.android.library.ui.SASAdView
import java.util.Locale
import tv.zenbetix.adsmanager.AdsLoader
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.config.AdContext
import tv.zenbetix.adsmanager.helper.LocationHelper

abstract class SmartAdObject : GenericAd {

    val siteId: Int
    val pageId: String
    val formatId: Int
    val staticFormatId: Int
    private val baseUrl: String

    constructor(context: Context?, siteId: Int, pageId: String, formatId: Int, staticFormatId: Int, baseUrl: String) : super(context)  {
        this.siteId = siteId
        this.pageId = pageId
        this.formatId = formatId
        this.staticFormatId = staticFormatId
        this.baseUrl = baseUrl
    }

    /**
     * Example: id "123", title "Le Match", isHome true and no other fields give
     * "id=123;title=le_match;type=HP;". Empty or null fields are skipped, but type is written
     * whenever a context is found.
     */
    fun buildTargeting(): String {
        val targeting = StringBuilder()

        // An explicitly set ad context wins. Otherwise the Android context is used if it
        // implements AdContext; with neither, the result is an empty string.
        val adContext = if (getAdContext() != null) { getAdContext() } else if (getContext() is AdContext) { getContext() as AdContext } else { null }
        if (adContext != null) {
            if (!adContext.id.isNullOrEmpty()) {
                targeting.append(SmartAdProvider.idKey).append("=").append(sanitize(adContext.id)).append(";")
            }
            if (!adContext.title.isNullOrEmpty()) {
                targeting.append(SmartAdProvider.titleKey).append("=").append(sanitize(adContext.title)).append(";")
            }
            if (!adContext.path.isNullOrEmpty()) {
                targeting.append(SmartAdProvider.pathKey).append("=").append(sanitize(adContext.path)).append(";")
            }
            if (!adContext.section.isNullOrEmpty()) {
                targeting.append(SmartAdProvider.sectionKey).append("=").append(sanitize(adContext.section)).append(";")
            }
            targeting.append(SmartAdProvider.typeValueKey).append("=").append(if (adContext.isHome) { SmartAdProvider.homeSection } else { SmartAdProvider.otherSection }).append(";")
            adContext.keyValues?.forEach {
                if (!it.first.isNullOrEmpty() && !it.second.isNullOrEmpty()) {
                    targeting.append(sanitize(it.first)).append("=").append(sanitize(it.second)).append(";")
                }
            }
        }

        return targeting.toString()
    }

    /**
     * Null becomes empty. After lowercasing with the default locale, every character outside 0-9,
     * a-z and underscore becomes an underscore, so "Sport & Foot" gives "sport___foot".
     */
    fun sanitize(value: String?): String {
        return (value ?: "").lowercase(Locale.getDefault()).replace(SmartAdProvider.nonAlnumPattern, "_")
    }

    override fun start() {
        super.start()
        sendMessage("start")
    }

    override fun stop() {
        super.stop()
        sendMessage("stop")
    }

    override fun destroy(): GenericAd {
        super.destroy()
        // Clearing the handler first detaches the forwarding lambda that load installed, before
        // the view itself is destroyed.
        getAdView()?.setMessageHandler(null)
        getAdView()?.onDestroy()
        return this
    }

    override fun sendMessage(message: String) {
        getAdView()?.sendMessageToWebView(message)
    }

    override fun load() {
        if (AdsLoader.isLocationUsable) {
            getAdView()?.setLocation(LocationHelper.getLocation(getContext()!!))
        }
        getMessageHandler()?.let { messageHandler ->
            getAdView()?.setMessageHandler { messageHandler.handleMessage(it) }
        }
    }

    abstract fun getAdView(): SASAdView?

}
