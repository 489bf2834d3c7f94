package com.landelin.account.guest

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot

/**
 * Turns a layout's bounds into one Float for the callback.
 */
internal class CoordinatesToOffsetCallback(
    private val callback: Function1<Float, Unit>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val rect: Rect = coordinates.boundsInRoot()
        // The bounds are clipped to the scrolling parent, so their top stays at the viewport's top
        // while the layout's own top moves up: the difference is how far the content has scrolled.
        val offset = rect.top - coordinates.positionInRoot().y
        callback.invoke(offset)
    }
}
