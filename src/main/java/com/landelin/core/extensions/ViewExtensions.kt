package com.landelin.core.extensions

import android.content.Context
import android.widget.ImageView
import coil.load
import kotlin.math.roundToInt

/**
 * Loads the image at [url] into this view; a blank URL clears the view.
 */
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrBlank()) {
        setImageDrawable(null)
        return
    }
    load(url) { crossfade(true) }
}

/**
 * This many density-independent pixels in pixels on [context]'s screen.
 */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()

/**
 * This many density-independent pixels in pixels on [context]'s screen.
 */
fun Int.toPx(context: Context): Int = dpToPx(context)
