/*
 * Builds a version label for the installed app from its package info. When the package name ends
 * in "qa" it uses a format that adds the version code and a UAT marker; otherwise it uses the
 * production format.
 */
package com.landelin.account.extensions

import com.landelin.account.R
import android.content.Context

fun Context.getVersionDisplay(): String {
    // Any failure inside this block, such as the package lookup throwing, gives an empty string.
    return runCatching {
        val versionDisplay = packageManager.getPackageInfo(packageName, 0).run{
            val currentVersion = versionName
            // QA builds also show the version code with a UAT marker
            val qaSuffix = this@getVersionDisplay.packageName.endsWith("qa")
            when {
                // For version code 42, the second format argument becomes "42 UAT".
                qaSuffix -> getString(R.string.build_display_name, currentVersion, "$longVersionCode UAT")
                else -> {
                    getString(R.string.build_display_name_prod, currentVersion)
                }
            }
        }
        versionDisplay
    }.getOrDefault("")

}
