/*
 * A process-wide registry that turns the ads_conf JSON resource into ad configurations keyed by
 * alias, and creates ads from them. configure must run first: it initializes and registers the
 * given providers, then parses each entry. An object entry goes to its provider, and an array
 * entry becomes a waterfall of aliases. State lives in the object, so repeated configure calls add
 * to it.
 */
package tv.zenbetix.adsmanager

import android.content.Context
import android.util.Log
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.config.AdConfiguration
import tv.zenbetix.adsmanager.common.config.AdProvider
import tv.zenbetix.adsmanager.common.config.AdWaterfallConfig
import tv.zenbetix.adsmanager.helper.LocationHelper

object AdsLoader {
    private val tag = "TAG-${AdsLoader::class.java.simpleName}"
    private val configurations = HashMap<String, AdConfiguration>()
    private val providers = HashMap<String, AdProvider>()
    private var appContext : Context? = null
    private var stopped = false

    var timeout = AdsLoaderConfig.defaultTimeout
        private set

    private var locationEnabled = false

    /**
     * Configure
     */
    fun configure(adConfig: AdsLoaderConfig) {
        // Needs the config's context to be set, which build always does; keeping only the
        // application context stops the singleton from holding an activity.
        appContext = adConfig.context!!.applicationContext

        // Providers are registered before parsing because each object entry looks its provider up
        // by providerId; a provider whose name repeats replaces the earlier one.
        adConfig.providers.forEach { provider ->
            provider.initialize(appContext)
            providers[provider.name] = provider
        }

        val configJsonString = appContext?.getString(R.string.ads_conf)
        val configJsonObject = JSONObject(configJsonString)
        configJsonObject.keys().forEach {
            Log.d(tag, "Deal with $it")

            configJsonObject.get(it).let { configData ->
                when (configData) {
                    is JSONObject -> {
                        Log.d(tag, "$it is a Provider")
                        // An unknown providerId, or a parse result of null, leaves the alias
                        // unconfigured without any log.
                        val provider = providers[configData.optString("providerId")]
                        provider?.parse(configData.getJSONObject("providerData"))?.let { adConfig ->
                            configurations[it] = adConfig
                        }
                    }
                    is JSONArray -> configurations[it] = AdWaterfallConfig(it, ArrayList<String>(configData.length()).apply {
                        for (i in 0..configData.length()-1) {
                            add(configData.get(i) as String)
                        }
                    })
                    else -> Log.w(tag, "unknown tag $configData for key $it")
                }
            }
        }

        // This runs after parsing, so the configurations stay in place while every provider is
        // released.
        if (adConfig.stopOnLoad) {
            stopAll()
        }

        locationEnabled = adConfig.locationEnabled
        preload = adConfig.preload
        timeout = adConfig.timeout
    }

    /**
     * Utility for getting a provider.
     */
    fun getProvider(providerKey: String) = providers[providerKey]

    /**
     * Get an ad configured by an alias.
     */
    fun getAd(context: Context, key: String?): GenericAd? = configurations[key]?.createAd(context)

    /**
     * Stop all ad loading.
     */
    fun stopAll() {
        stopped = true
        providers.values.forEach { it.release() }
    }

    /**
     * @return true if ad loading is stopped.
     */
    val isStopped: Boolean
        get() = stopped

    /**
     * This is false until configure has stored a context, and also when coarse location permission
     * is missing.
     */
    val isLocationUsable: Boolean
        get() = locationEnabled && appContext != null && LocationHelper.hasCoarseLocationPermission(appContext!!)

    private var preload = false

}
