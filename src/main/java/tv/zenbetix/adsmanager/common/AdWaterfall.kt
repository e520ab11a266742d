package tv.zenbetix.adsmanager.common

import android.content.Context
import android.util.Log
import android.view.View
import java.util.ArrayList
import java.util.HashMap
import tv.zenbetix.adsmanager.common.config.AdContext

/**
 * There is a callback chain deal with waterfall.
 * for i in 1..N
 * i-1.callback call i.load with a callback that filter and pass success to N+1.callback...
 * for i in N..1 (or in case of success)
 * i+1.callback fetch the ad to serve from success callback.
 *
 */
class AdWaterfall(context: Context, val aliasArray: ArrayList<String>, val items: HashMap<String, GenericAd>) : GenericAd(context) {
    private val tag = "TAG-${AdWaterfall::class.java.simpleName}"

    /**
     * Every alias gets its own chaining callback; a failure starts the next alias, so items are
     * tried in list order.
     */
    init {
        aliasArray.forEach { alias ->
            val c = object : GenericAd.AdLoadCallback {
                override fun adLoadSuccess(view: View?) {
                    Log.w(tag, "load success $alias")
                    adLoadCallback?.adLoadSuccess(view)
                }

                override fun adLoadFailure() {
                    Log.d(tag, "load failure $alias")
                    // A duplicated alias continues after its last position, so the chain always
                    // moves on; aliases without an item are skipped.
                    val nextAd: GenericAd? = aliasArray.drop(aliasArray.lastIndexOf(alias) + 1).mapNotNull { items[it] }.firstOrNull()

                    if (nextAd != null) {
                        Log.d(tag, "load next $nextAd")
                        nextAd.load()
                    } else {
                        Log.d(tag, "no next : call main callback failure")
                        adLoadCallback?.adLoadFailure()
                    }
                }
            }
            // Aliases missing from items get no callback attached.
            items[alias]?.adLoadCallback = c
        }
    }

    override fun applyAdContext(adContext: AdContext): GenericAd {
        // Settings reach every child so whichever ad succeeds already carries them.
        items.values.forEach {
            it.applyAdContext(adContext)
        }
        return super.applyAdContext(adContext)
    }

    override fun applyResizeHandler(handler: GenericAd.ResizeHandler): GenericAd {
        items.values.forEach {
            it.applyResizeHandler(handler)
        }
        return super.applyResizeHandler(handler)
    }

    override fun applyMessageHandler(handler: GenericAd.MessageHandler): GenericAd {
        items.values.forEach {
            it.applyMessageHandler(handler)
        }
        return super.applyMessageHandler(handler)
    }

    override fun destroy(): GenericAd {
        items.values.forEach {
            it.destroy()
        }
        return super.destroy()
    }

    override fun load() {
        // Only the first alias with an item is loaded, the rest wait for failures; with none, the
        // load fails.
        val firstAd: GenericAd? = aliasArray.mapNotNull { items[it] }.firstOrNull()
        if (firstAd != null) firstAd.load() else adLoadCallback?.adLoadFailure()
    }
}
