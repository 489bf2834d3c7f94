/*
 * Lays out a composable between the end of startRef and the start of endRef, with its top pinned
 * to a given horizontal anchor, as a reusable ConstraintLayout constrain block.
 */
package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class PickUpEndConstraint(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor
) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startRef.end)
        constrainScope.end.linkTo(endRef.start)
        constrainScope.top.linkTo(anchor)
        // The width stretches to fill the gap between the two horizontal links.
        constrainScope.width = Dimension.fillToConstraints
    }
}
