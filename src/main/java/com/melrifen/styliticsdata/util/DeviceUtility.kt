/*
 * Reports static build properties and the usable window size in pixels. Build fields are read into
 * a new map on each call. Both window methods use the app context held by ConfigManager. They
 * choose between the window-metrics API on Android 11 and later and the older display metrics by
 * SDK level.
 */
package com.melrifen.styliticsdata.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import com.melrifen.styliticsdata.config.ConfigManager

object DeviceUtility {
    fun getDeviceInfo(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "device" to Build.DEVICE,
            "brand" to Build.BRAND,
            "version_release" to Build.VERSION.RELEASE,
            "sdk_int" to Build.VERSION.SDK_INT,
            "hardware" to Build.HARDWARE,
            "product" to Build.PRODUCT
        )
    }

    fun getWindowHeight(): Int {
        // Requires an app context in ConfigManager: with none, the cast to non-null WindowManager
        // throws.
        val window = (ConfigManager.getAppContext())?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = window.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            // Subtracts system bar insets even when the bars are hidden. For example, bounds of
            // 2400 with insets of 80 top and 126 bottom give 2194.
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            // Below Android 11, height comes from DisplayMetrics with no inset subtraction, so
            // results can differ from the newer path.
            window.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    fun getWindowWidth(): Int {
        val window = (ConfigManager.getAppContext())?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = window.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            // Applies the same inset logic horizontally. For example, a width of 1080 with left
            // and right insets of 0 stays 1080.
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            window.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }
}
