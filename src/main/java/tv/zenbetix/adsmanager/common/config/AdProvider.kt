package tv.zenbetix.adsmanager.common.config

import android.content.Context

/**
 * A provider is found by its name and also parses the config entries that belong to it.
 */
interface AdProvider : AdConfigParser {

    val name: String

    /**
     * Both lifecycle hooks default to doing nothing, so a provider only overrides what it needs.
     */
    fun initialize(context: Context?) {
        // Optional to implement, Won't Override default
    }

    fun release() {
        // Optional to implement, Won't Override default
    }

}
