/*
 * Pins an element to the parent's end edge and stretches it vertically to span from the parent's
 * top to its bottom.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object StoreInfoWidgetArrowIconConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            end.linkTo(parent.end)
            top.linkTo(parent.top, 0.dp)
            bottom.linkTo(parent.bottom, 0.dp)
            // Without fillToConstraints the height would wrap its content and the element would
            // sit between the top and bottom links instead of filling them.
            height = Dimension.fillToConstraints
        }
    }
}
