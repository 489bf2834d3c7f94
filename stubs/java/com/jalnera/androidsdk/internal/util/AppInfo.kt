// Stand-in for the renamed marketing SDK's internal AppInfo (com.jalnera.androidsdk, not served by
// any registry): only the members this app calls, read from the package manager and Build.
package com.jalnera.androidsdk.internal.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object AppInfo {
    private const val SDK_NAME = "jalnera-android-sdk"
    private const val SDK_VERSION = "1.0.0"

    @JvmStatic
    fun getApplicationName(context: Context): String? =
        context.applicationInfo?.let { context.packageManager.getApplicationLabel(it).toString() }

    @JvmStatic
    fun getApplicationVersion(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun getApplicationPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun getAndroidVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getAndroidLevel(): String = Build.VERSION.SDK_INT.toString()

    @JvmStatic
    fun getAttentiveSDKName(): String = SDK_NAME

    @JvmStatic
    fun getAttentiveSDKVersion(): String = SDK_VERSION
}
