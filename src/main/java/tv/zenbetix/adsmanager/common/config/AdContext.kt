/*
 * Read-only details and extra key-value pairs describing the context an ad is requested for.
 */
package tv.zenbetix.adsmanager.common.config

interface AdContext {

    val id: String?
    val path: String?
    val title: String?
    val section: String?
    val isHome: Boolean
    val keyValues: Array<out Pair<String, String>>
}
