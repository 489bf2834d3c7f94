/*
 * Lays out a composable between the end of startRef and the start of endRef, bounded vertically by
 * the parent's top and a given horizontal anchor, with its width filling the horizontal gap.
 */
package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class PickUpStartEndConstraint(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor
) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startRef.end)
        constrainScope.end.linkTo(endRef.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        // PickUpEndConstraint links its top to the anchor, while this links its bottom, which
        // keeps this view above the anchor.
        constrainScope.bottom.linkTo(anchor)
        constrainScope.width = Dimension.fillToConstraints
    }
}
