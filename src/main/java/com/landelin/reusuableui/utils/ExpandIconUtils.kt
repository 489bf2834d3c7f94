package com.landelin.reusuableui.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Flips the expand / collapse chevron of a tapped row at once: the row's first ImageView (or the
 * view itself when it is one) turns by half a circle, so the arrow points the other way.
 */
fun toggleExpandIcon(view: View) {
    val icon = findFirstImageView(view) ?: return
    icon.rotation = if (icon.rotation == 0f) 180f else 0f
}

private fun findFirstImageView(view: View): ImageView? {
    if (view is ImageView) return view
    if (view is ViewGroup) {
        for (index in 0 until view.childCount) {
            findFirstImageView(view.getChildAt(index))?.let { return it }
        }
    }
    return null
}
