/*
 * Common base for Ogury ads, keeping the ad unit id.
 */
package tv.zenbetix.adsmanager.ogury

import android.content.Context
import tv.zenbetix.adsmanager.common.GenericAd

internal abstract class OguryAdObject(context: Context?, private val adUnitId: String) : GenericAd(context)
