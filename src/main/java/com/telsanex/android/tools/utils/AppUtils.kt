/*
 * Small static helpers that ask the package manager about installed packages and this app's
 * version, and start view intents for deep links, store pages and a suggestion email. The launch
 * helpers catch ActivityNotFoundException, so a missing handler gives false or opens nothing
 * instead of crashing.
 */
package com.telsanex.android.tools.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.telsanex.android.tools.share.ShareUtils

object AppUtils {
    /**
     * Returns true when getPackageInfo resolves the name and false when it throws
     * NameNotFoundException; with no flags requested, only presence is checked.
     */
    @JvmStatic
    fun hasApp(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Uri.parse does not validate the string, so false only means no activity handles ACTION_VIEW
     * for it, not that the link was malformed.
     */
    @JvmStatic
    fun openDeeplink(context: Context, deeplink: String): Boolean {
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun goPlayStore(context: Context, packageName: String) {
        try {
            // The market scheme needs a store app; without one the web URL below opens in a
            // browser, and with neither nothing opens.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Returns an empty string both when the own package cannot be resolved and when it declares no
     * version name.
     */
    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic
    fun goRateApp(context: Context) {
        goPlayStore(context, context.packageName)
    }

    @JvmStatic
    @JvmOverloads
    fun goSuggest(context: Context, dest: String, subject: String? = null) {
        // The default joins the app label and version; for example, label Notes with version 2.1
        // gives "Suggestion Notes - 2.1". It is used only when subject is null or empty.
        val defaultSubject = "Suggestion ${context.getString(context.applicationInfo.labelRes)} - ${getVersionName(context)}"
        ShareUtils.shareByEmail(context, "Contact email", if (TextUtils.isEmpty(subject)) defaultSubject else subject, Uri.encode(dest), "")
    }
}
