/*
 * Settings for AdsLoader, assembled by the nested builder from an application context and a
 * provider array. Each field has a private setter, so build is the only way values get in. Fields
 * the builder has no setter for keep their defaults, and timeout starts at defaultTimeout.
 */
package tv.zenbetix.adsmanager

import android.content.Context
import tv.zenbetix.adsmanager.common.config.AdProvider

/**
 * Configuration to prepare before loading ad.
 */
class AdsLoaderConfig {
    lateinit var providers: Array<AdProvider>
        private set
    var stopOnLoad: Boolean = false
        private set
    var preload: Boolean = false
        private set
    var locationEnabled: Boolean = false
        private set
    var context: Context? = null
        private set
    var timeout: Int = defaultTimeout
        private set

    companion object {
        @JvmField
        val defaultTimeout = 3000
    }

    class Builder(context: Context) {
        /**
         * Storing the application context means the built config never holds an activity.
         */
        private val context: Context = context.applicationContext
        private var stopOnLoad = false
        private var locationEnabled = false
        private var timeout = defaultTimeout
        private lateinit var providers: Array<AdProvider>

        /**
         * This must be called before build, since build reads the lateinit providers field and
         * throws UninitializedPropertyAccessException if it was never set.
         */
        fun setProviders(providers: Array<AdProvider>) : Builder{
            this.providers = providers
            return this
        }

        fun build(): AdsLoaderConfig = AdsLoaderConfig().apply {
            context = this@Builder.context
            providers = this@Builder.providers
            locationEnabled = this@Builder.locationEnabled
            stopOnLoad = this@Builder.stopOnLoad
            preload = this@Builder.stopOnLoad
            timeout = this@Builder.timeout
        }
    }
}
