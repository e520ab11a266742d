package tv.zenbetix.adsmanager.common.config

open class AdContextImpl : AdContext {

    override val type: String?

    override val unitId: String?

    override val label: String?

    override val tag: String?

    override val isTestMode: Boolean

    override val testDevices: Array<out Pair<String, String>>

    /**
     * Both constructors assign every property once; the shorter one only fills in the missing tag.
     */
    constructor(
        type: String?,
        unitId: String?,
        label: String?,
        testMode: Boolean,
        vararg testDevices: Pair<String, String>
    ) : this(type, unitId, label, null, testMode, *testDevices)

    constructor(
        type: String?,
        unitId: String?,
        label: String?,
        tag: String?,
        testMode: Boolean,
        vararg testDevices: Pair<String, String>
    ) {
        this.type = type
        this.unitId = unitId
        this.label = label
        this.tag = tag
        this.isTestMode = testMode
        this.testDevices = testDevices
    }

}
