package tv.zenbetix.adsmanager.common.config

interface AdContext {

    val type: String?
    val unitId: String?
    val label: String?
    val tag: String?
    val isTestMode: Boolean
    val testDevices: Array<out Pair<String, String>>
}
