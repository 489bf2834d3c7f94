/*
 * Sizes an element horizontally to fill the space that ends at secondReference's start. It begins
 * after firstReference's end when isAligned is true, and at the parent's start otherwise.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StoreInfoWidgetConstraint4_1(private val isAligned: Boolean,
                                            private val firstReference: ConstrainedLayoutReference,
                                            private val secondReference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // isAligned is fixed at construction, so switching the start anchor needs a new
            // instance.
            if (isAligned)
                start.linkTo(firstReference.end)
            else
                start.linkTo(parent.start)
            end.linkTo(secondReference.start)
            // fillToConstraints makes the width equal the distance between whichever start edge
            // was chosen and secondReference's start.
            width = Dimension.fillToConstraints
        }
    }
}
