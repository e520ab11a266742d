/*
 * Wraps a smart-banner AdView: load attaches a listener that reports success with the banner view,
 * or reports failure, to adLoadCallback, and then requests an ad; the lifecycle overrides forward
 * pause, resume and destroy to the view.
 */
package tv.zenbetix.adsmanager.dfp

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class DfpBannerView(context: Context, adUnitId: String) : DfpAdObject(context, adUnitId) {

    lateinit var banner: AdView

    private val tag: String = "TAG-" + DfpBannerView::class.java.simpleName

    init {
        banner = AdView(context)
        banner.adSize = AdSize.SMART_BANNER
        banner.adUnitId = adUnitId
    }

    override fun load() {

        // The listener is set before loadAd so the load result reaches it; calling load a second
        // time replaces it.
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.i(tag, "Success loading ad : google banner")
                adLoadCallback?.adLoadSuccess(banner)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                Log.e(tag, "Failed loading ad : google banner $errorCode")
                adLoadCallback?.adLoadFailure()
            }
        }
        banner.loadAd(createRequest())
    }

    override fun onResume() {
        super.onResume()
        banner.resume()
    }

    override fun onPause() {
        super.onPause()
        banner.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener first, so this object's callbacks stop running before the view is
        // destroyed.
        banner.adListener = null
        banner.destroy()
    }
}
