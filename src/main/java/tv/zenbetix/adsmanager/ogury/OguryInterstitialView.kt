/*
 * Wraps a Presage interstitial as a GenericAd. Each new instance starts Presage and launches its
 * EULA flow. load asks Presage for an "interstitial" and turns the handler events into calls on
 * adLoadCallback, which callers set after construction.
 */
package tv.zenbetix.adsmanager.ogury

import android.content.Context
import android.util.Log
import io.presage.Presage
import io.presage.utils.IADHandler

internal class OguryInterstitialView(context: Context?, adId: String) : OguryAdObject(context, adId) {
    private val tag = "TAG-" + OguryInterstitialView::class.java.simpleName

    init {
        Presage.getInstance().start()
        Presage.getInstance().launchWithEula()
    }

    override fun load() {
        Presage.getInstance().adToServe("interstitial", object : IADHandler {
            override fun onAdFound() {
                Log.i(tag, "Success loading ad : ogury  inter")
                // No view is passed on success.
                adLoadCallback?.adLoadSuccess(null)

            }

            override fun onAdNotFound() {
                Log.e(tag, "Failed loading ad : ogury inter")
                adLoadCallback?.adLoadFailure()
            }

            override fun onAdClosed() {

            }

            // Errors are reported like a missing ad, and the error code is dropped.
            override fun onAdError(errorCode: Int) {
                adLoadCallback?.adLoadFailure()
            }

            override fun onAdDisplayed() {

            }
        })

    }
}
