/*
 * Wraps an InterstitialAd that shows itself as soon as it loads; load sets the listener and then
 * requests an ad, and the results go to adLoadCallback.
 */
package tv.zenbetix.adsmanager.dfp

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

class DfpInterstitialView(context: Context, adUnitId: String) : DfpAdObject(context, adUnitId) {

    private val tag: String = "TAG-" + DfpInterstitialView::class.java.simpleName

    lateinit var interstitial: InterstitialAd

    init {
        interstitial = InterstitialAd(context)
        interstitial.adUnitId = adUnitId
    }

    override fun load() {

        interstitial.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.i(tag, "Success loading ad : google inter")
                interstitial.show()
                // Reports success with null instead of a view, because the ad was already shown on
                // the line above.
                adLoadCallback?.adLoadSuccess(null)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                Log.e(tag, "Failed loading ad : google inter $errorCode")
                adLoadCallback?.adLoadFailure()
            }
        }
        interstitial.loadAd(createRequest())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the listener is dropped here, so later load results no longer reach adLoadCallback.
        interstitial.adListener = null
    }
}
