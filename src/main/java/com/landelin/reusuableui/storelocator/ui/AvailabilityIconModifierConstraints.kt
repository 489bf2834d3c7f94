/*
 * Lays out one composable just past the end edge of parentRef and centers it vertically on
 * anchorRef.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Implements Function1 so an instance can serve directly as a ConstrainScope constraint block.
 */
internal class AvailabilityIconModifierConstraints(
    private val parentRef: ConstrainedLayoutReference,
    private val anchorRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parentRef.end)
            // Top and bottom both link to the anchor, which centers the element within the
            // anchor's height.
            top.linkTo(anchorRef.top)
            bottom.linkTo(anchorRef.bottom)
        }
    }
}
