package tv.zenbetix.adsmanager.common.config

import org.json.JSONObject

/**
 * Providers implement this to turn one JSON ad entry into a configuration that can later build the
 * ad.
 */
interface AdConfigParser {
    /**
     * Implement this to parse from JSON Config and expose as any Config Object you declare
     */
    fun parse(config: JSONObject): AdConfiguration
}
