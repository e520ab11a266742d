/*
 * Loads a Smart interstitial and reports the outcome through the ad's load callback. The callback
 * runs on the Activity's UI thread when the context is an Activity and on the calling thread
 * otherwise. Before each request, a state listener is attached that destroys this ad once the view
 * reports state type 2. Unlike the banner, success passes null instead of a view, and the regular
 * formatId is always used.
 */
package tv.zenbetix.adsmanager.smart

import android.app.Activity
import android.content.Context
import android.util.Log
import com.smartadserver.android.library.SASInterstitialView
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASAdView

class SmartInterstitialView : SmartAdObject {

    constructor(context: Context?, siteId: Int, pageId: String, formatId: Int, staticFormatId: Int, baseUrl: String) : super(context, siteId, pageId, formatId, staticFormatId, baseUrl) {
        this.interstitial = SASInterstitialView(context)
        SASAdView.setBaseUrl(baseUrl)
    }

    lateinit var interstitial : SASInterstitialView
    var stateChangedListener: SASAdView.OnStateChangeListener = object: SASAdView.OnStateChangeListener {
        override fun onStateChanged(event: SASAdView.StateChangeEvent) {
            Log.w(tag, "state  : $event ${event.type} ${event.view}")
            when (event.type) {
                2 -> {
                    // The listener removes itself before destroy, so one registration triggers
                    // destroy at most once.
                    interstitial.removeStateChangeListener(this)
                    destroy()
                }
            }
        }
    }

    fun requireInterstitial(): SASInterstitialView {
        return interstitial
    }

    private val tag = "TAG-" + SmartInterstitialView::class.java.simpleName

    override fun getAdView(): SASAdView? {
        return requireInterstitial()
    }

    override fun load() {
        super.load()
        // Registered before loadAd so it is in place for state changes of this request. Each
        // further load call adds the same listener again.
        interstitial.addStateChangeListener(stateChangedListener)
        interstitial.loadAd(siteId, pageId, formatId, true, buildTargeting(), object: SASAdView.AdResponseHandler {
            override fun adLoadingCompleted(adElement: SASAdElement?) {
                Log.i(tag, "Success loading ad : smart interstitial")
                if (getContext() is Activity) {
                    (getContext() as Activity).runOnUiThread {
                        getAdLoadCallback()?.adLoadSuccess(null)
                    }
                } else {
                    getAdLoadCallback()?.adLoadSuccess(null)
                }
            }

            override fun adLoadingFailed(e: java.lang.Exception?) {
                Log.e(tag, "Failed loading ad : smart interstitial", e)
                if (getContext() is Activity) {
                    (getContext() as Activity).runOnUiThread {
                        getAdLoadCallback()?.adLoadFailure()
                    }
                } else {
                    getAdLoadCallback()?.adLoadFailure()
                }
            }

        })
    }

}
