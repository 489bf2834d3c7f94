// Stand-in for the device-risk SDK's DisplayInfo snapshot (not served by any registry): only the
// members this app calls.
package com.belnevio.sse.datacollection.snapshots.models

import android.util.DisplayMetrics
import android.view.Display

/**
 * One display: its id, its rotation (a Surface.ROTATION_* value) and its real metrics.
 */
data class DisplayInfo(
    val displayId: Int,
    val rotation: Int,
    val metrics: DisplayMetrics,
) {
    companion object {
        @Suppress("DEPRECATION")
        fun from(display: Display): DisplayInfo {
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)
            return DisplayInfo(display.displayId, display.rotation, metrics)
        }
    }
}
