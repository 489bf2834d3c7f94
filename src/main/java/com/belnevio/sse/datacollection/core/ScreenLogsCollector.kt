/*
 * Gathers display geometry, density and night-mode state into a JSON log session. collect runs one
 * reader lambda per attribute through collectAttribute. That helper first checks the name against
 * the session's constraints, then runs the reader and writes its value under that name. If the
 * reader throws, the exception is recorded as a failure and the remaining attributes still run.
 * Failures gathered along the way are reported once, by the final logFailures call.
 */
package com.belnevio.sse.datacollection.core

import android.content.res.Configuration
import android.view.Surface
import com.belnevio.sse.datacollection.LogBuilder
import com.belnevio.sse.datacollection.LogBuilder.LogBuilderSession
import com.belnevio.sse.datacollection.snapshots.models.DisplayInfo
import com.belnevio.sse.logging.Bio
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.put

/**
 * Collector which gathers log data from the screen.
 *
 * @param provider Provides access to the devices screen.
 */
internal class ScreenLogsCollector(
    private val display: DisplayInfo,
    private val provider: ScreenLogsProvider
) {

    /**
     * Gathers data from the screen and writes it to [LogBuilder.LogBuilderSession].
     *
     * If the data collection of an attribute fails, it will be skipped and tracked.
     *
     * @param session JSON log to write collected data to.
     */
    fun collect(session: LogBuilderSession) {
        session.collectAttribute("orientation") {
            // Rotation values map to orientation labels, and any value outside the four Surface
            // constants falls through to the else label.
            when (display.rotation) {
                Surface.ROTATION_90 -> "landscape_right"
                Surface.ROTATION_180 -> "portrait_upside_down"
                Surface.ROTATION_270 -> "landscape_left"
                Surface.ROTATION_0 -> "portrait"
                else -> "PORTRAIT_NORMAL"
            }
        }
        session.collectAttribute("bounds_height") {
            @Suppress("DEPRECATION")
            display.metrics.heightPixels
        }
        session.collectAttribute("bounds_width") {
            @Suppress("DEPRECATION")
            display.metrics.widthPixels
        }
        session.collectAttribute("size_height") {
            // Resolves the theme's action bar height in pixels, and a theme without that attribute
            // yields the default -1.
            var actionBarHeight = provider.appContext
                .obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
                .run {
                    try {
                        getDimensionPixelSize(0, -1)
                    } finally {
                        // recycle runs in finally, so the styled attributes are released even if
                        // reading the dimension throws.
                        recycle()
                    }
                }
            // Only a positive action bar height is subtracted, so a 2400 px height with a 168 px
            // bar gives 2232. Otherwise the full height is used.
            @Suppress("DEPRECATION")
            if (actionBarHeight > 0) display.metrics.heightPixels - actionBarHeight
            else display.metrics.heightPixels
        }
        session.collectAttribute("size_width") {
            @Suppress("DEPRECATION")
            display.metrics.widthPixels
        }
        session.collectAttribute("color_depth") {
            // This is a fixed value, and nothing is read from the display.
            1
        }
        session.collectAttribute("density") {
            display.metrics.density
        }
        session.collectAttribute("density_dpi") {
            display.metrics.densityDpi
        }
        session.collectAttribute("scaled_density") {
            display.metrics.scaledDensity
        }
        session.collectAttribute("xdpi") {
            display.metrics.xdpi
        }
        session.collectAttribute("ydpi") {
            display.metrics.ydpi
        }
        session.collectAttribute("user_interface_style") {
            // Masking uiMode keeps only the night bits, so the other mode bits do not affect the
            // match.
            when (provider.appContext.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK
            ) {
                Configuration.UI_MODE_NIGHT_YES -> "nightmode_enabled"
                Configuration.UI_MODE_NIGHT_NO -> "nightmode_disabled"
                else -> "nightmode_undefined"
            }
        }
        // This runs after every attribute, so failures from all of them are reported together.
        session.logFailures()
    }


    /**
     * Collects an attribute value from the system and adds it to the JSON log.
     */
    private fun LogBuilderSession.collectAttribute(name: String, read: () -> Any?) {
        // if the attribute is invalid then track the failure
        val failure = checkConstraints(name)
        // A name rejected by checkConstraints is recorded, and its reader never runs.
        if (failure != null) {
            failures.add(failure)
            return
        }
        // collect and add attribute data to the JSON log
        val result = runCatching { read() }
        val exception = result.exceptionOrNull()
        if (exception == null) {
            val value = result.getOrThrow()
            // Each supported type uses its matching put overload, and a null value is written as
            // an explicit JSON null.
            when (value) {
                null -> jsonObjectBuilder.put(name, JsonNull)
                is String -> jsonObjectBuilder.put(name, value)
                is Number -> jsonObjectBuilder.put(name, value)
                is Boolean -> jsonObjectBuilder.put(name, value)
                is JsonElement -> jsonObjectBuilder.put(name, value)
                else -> throw IllegalArgumentException("The following value is of an unsupported type: $value")
            }
        } else {
            // The failure is logged first and then handed to captureFailure with the attribute
            // name.
            Bio.e("Collection of attribute $name failed.")
            Bio.e(exception)
            captureFailure(name, exception)
        }
    }
}
