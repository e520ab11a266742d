/*
 * Plain holder that stores the AdContext values passed to its constructors; it is open so
 * subclasses can extend it.
 */
package tv.zenbetix.adsmanager.common.config

open class AdContextImpl : AdContext {

    /**
     * The values are fixed once built, and nothing here changes them after construction.
     */
    override val id: String?

    override val path: String?

    override val title: String?

    override val section: String?

    override val isHome: Boolean

    override val keyValues: Array<out Pair<String, String>>

    /**
     * Both constructors assign every property once; the shorter one only fills in the missing section.
     */
    constructor(
        id: String?,
        path: String?,
        title: String?,
        home: Boolean,
        vararg keyValues: Pair<String, String>
    ) : this(id, path, title, null, home, *keyValues)

    /**
     * This is the full constructor; the vararg key-value pairs arrive as an array, so passing none
     * gives an empty array, never null.
     */
    constructor(
        id: String?,
        path: String?,
        title: String?,
        section: String?,
        home: Boolean,
        vararg keyValues: Pair<String, String>
    ) {
        this.id = id
        this.path = path
        this.title = title
        this.section = section
        this.isHome = home
        this.keyValues = keyValues
    }

}
