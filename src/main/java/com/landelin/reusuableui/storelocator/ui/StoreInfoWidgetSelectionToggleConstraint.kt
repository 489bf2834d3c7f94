/*
 * Pins an element to the parent's start edge and centers it vertically between the parent's top
 * and bottom, keeping its own wrapped height.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StoreInfoWidgetSelectionToggleConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top, 0.dp)
            bottom.linkTo(parent.bottom, 0.dp)
        }
    }
}
