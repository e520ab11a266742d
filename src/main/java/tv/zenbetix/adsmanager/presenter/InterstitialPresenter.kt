/*
 * Decides when an interstitial is shown by counting calls to showInterstitial and loading an ad
 * only on every threshold-th call. Callers first set the application context with withContext.
 * They then set the alias, threshold and optional callback through preloadAds or configure;
 * showInterstitial needs this, because configAlias is lateinit. Ads come from AdsLoader by alias,
 * and their load results are logged and passed on to the stored callback.
 */
package tv.zenbetix.adsmanager.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import tv.zenbetix.adsmanager.AdsLoader
import tv.zenbetix.adsmanager.R
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.config.AdContext

object InterstitialPresenter {
    private val tag = "TAG-" + InterstitialPresenter::class.java.simpleName
    private var threshold = 10
    private var impressionCount = 0
    private lateinit var appContext: Context
    private lateinit var configAlias: String
    private var adLoadCallback : GenericAd.AdLoadCallback? = null

    fun withContext(appContext: Context) : InterstitialPresenter {
        this.appContext = appContext.applicationContext
        return this
    }

    fun preload() {
        preloadAds(null)
    }

    fun preloadAds(callback: GenericAd.AdLoadCallback?) {
        // Takes the alias and threshold from resources and passes them to configure, which checks
        // them.
        val configAlias = appContext.getString(R.string.ads_conf_interstitial_alias)
        val threshold = appContext.resources.getInteger(R.integer.ads_conf_interstitial_threshold)

        configure(configAlias, threshold, callback);
    }

    fun configure(adConfigAlias: String, threshold : Int, adLoadCallback: GenericAd.AdLoadCallback?) {
        this.adLoadCallback = adLoadCallback

        this.configAlias = adConfigAlias
        this.threshold = threshold


        // An empty alias or a threshold of zero or less throws RuntimeException; a positive
        // threshold also keeps the modulo in showInterstitial from dividing by zero.
        if(TextUtils.isEmpty(configAlias)) {
            throw RuntimeException("Ads configuration invalid : config alias is empty")
        }

        if(this.threshold <= 0) {
            throw RuntimeException("Ads configuration invalid : please make sure that the threshold is > 0")
        }
    }

    /**
     * Displays an interstitial ad, if the threshold is reached. Please note
     * that this method increases the threshold counter, so is supposed to be
     * called in places that reflect a 'natural' pause (like end of level,
     * between activities ...)
     */
    fun showInterstitial(activity: Activity, adContext: AdContext?) {
        // The count starts at 0, so the first call displays; with threshold 10, calls 0, 10 and 20
        // display and the others only log.
        if (impressionCount % threshold == 0) {
            Log.d(tag, "threshold reached, will try to display interstitials ...")
            displayInterstitial(activity, adContext)
        } else {
            Log.d(tag, "threshold not reached (" + impressionCount + " / " + threshold + "), do nothing ...")
        }

        // Incremented after the check whether or not an ad was tried, so every call counts.
        impressionCount += 1
    }

    /**
     * Loads the interstitial configured for the current alias.
     */
    private fun displayInterstitial(activity : Activity, adContext : AdContext?) {
        displayAd(configAlias, activity, adContext, adLoadCallback)
    }

    private fun displayAd(adConfigAlias : String, activity : Activity, adContext: AdContext?, callback: GenericAd.AdLoadCallback?) {

        // In this state nothing is loaded and the callback is never called.
        if (AdsLoader.isStopped) {
            Log.i(tag, "AdsManager working in AdFree mode")
        } else {
            val ad: GenericAd? = AdsLoader.getAd(activity, adConfigAlias)

            // If AdsLoader has no ad for the alias, nothing happens and the callback is not
            // called.
            if(ad != null) {
                // Replaces any callback already set on the ad, logs the outcome and passes it on
                // to the caller's callback when there is one.
                ad.adLoadCallback = object: GenericAd.AdLoadCallback {
                    override fun adLoadSuccess(view: View?) {
                        Log.d(tag, "success loading : " + ad)
                        callback?.adLoadSuccess(view);
                    }

                    override fun adLoadFailure() {
                        Log.e(tag, "failure loading : " + ad)
                        if(callback != null) {
                            callback.adLoadFailure();
                        }
                    }
                }

                // The ad context is applied only when given, and always before load is called.
                adContext?.let {
                    ad.setAdContext(adContext);
                }

                ad.load();
            }
        }
    }

}
