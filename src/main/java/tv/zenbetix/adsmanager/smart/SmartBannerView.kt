/*
 * Loads a Smart banner into a SASBannerView created at construction and reports the outcome
 * through the ad's load callback. Each request picks either the static or the regular format id.
 * On success, the banner is scaled to the screen width, keeping the ad's aspect ratio, through the
 * resize handler. Results are posted to the UI thread of an Activity context; with any other
 * context, no resize or callback happens.
 */
package tv.zenbetix.adsmanager.smart

import android.app.Activity
import android.content.Context
import android.util.Log
import com.smartadserver.android.library.SASBannerView
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASAdView

class SmartBannerView : SmartAdObject {

    constructor(context: Context?, siteId: Int, pageId: String, formatId: Int, staticFormatId: Int, baseUrl: String) : super(context, siteId, pageId, formatId, staticFormatId, baseUrl) {
        this.banner = SASBannerView(context)
        // The base URL is set on SASAdView statically, so it is shared by every Smart view and the
        // last one constructed decides it.
        SASAdView.setBaseUrl(baseUrl)
    }

    lateinit var banner : SASBannerView

    fun requireBanner(): SASBannerView {
        return banner
    }

    private val tag = "TAG-" + SmartBannerView::class.java.simpleName

    override fun getAdView(): SASAdView? {
        return requireBanner()
    }

    override fun load() {
        Log.d(tag, "start loading ad with ids : $siteId - $pageId - $formatId (static : $staticFormatId - ${isStatic()})")
        super.load()
        // The static format is used only when isStatic() is true and staticFormatId is non-zero,
        // so a missing staticFormatId key, parsed as 0, falls back to formatId.
        banner.loadAd(siteId, pageId, if (isStatic() && staticFormatId != 0) { staticFormatId } else { formatId }, true, buildTargeting(), object: SASAdView.AdResponseHandler {
            override fun adLoadingCompleted(adElement: SASAdElement?) {
                Log.i(tag, "Success loading ad : smart banner")
                if (getContext() is Activity) {
                    (getContext() as Activity).runOnUiThread {
                        adElement?.let { element ->
                            val maxWidth = (getContext() as Activity).resources.displayMetrics.widthPixels
                            if (element.portraitHeight > 0 && element.portraitWidth > 0) {
                                // Height keeps the ad's portrait ratio at full screen width using
                                // integer division: a 1080 px wide screen and a 320 by 50 ad give
                                // 54000 / 320 = 168.
                                val maxHeight = (maxWidth * element.portraitHeight) / element.portraitWidth
                                Log.i(tag, "Should resize : $banner to $maxWidth * $maxHeight with resize handler : ${getResizeHandler()}")
                                getResizeHandler()?.shouldResize(banner, maxWidth, maxHeight)
                            }
                        }
                    }
                }
                getAdLoadCallback()?.let { adResponse ->
                    if (getContext() is Activity) {
                        (getContext() as Activity).runOnUiThread {
                            adResponse.adLoadSuccess(banner)
                        }
                    }
                }
            }

            override fun adLoadingFailed(e: java.lang.Exception?) {
                Log.e(tag, "Failed loading ad : smart banner", e)
                getAdLoadCallback()?.let { adResponse ->
                    if (getContext() is Activity) {
                        (getContext() as Activity).runOnUiThread {
                            adResponse.adLoadFailure()
                        }
                    }
                }
            }

        })
    }

}
