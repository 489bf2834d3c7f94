package com.landelin.account.guest

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/**
 * Turns a layout's bounds into one Float for the callback.
 */
internal class CoordinatesToOffsetCallback(
    private val callback: Function1<Float, Unit>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val rect: Rect = coordinates.boundsInRoot()
        // Offset between the far corner and the origin corner of the bounds
        val extent = (Offset(rect.right, rect.bottom) - Offset(rect.left, rect.top)).getDistance()
        // The callback receives only the derived Float, never the Rect, so it cannot read the
        // position of the bounds.
        callback.invoke(extent)
    }
}
