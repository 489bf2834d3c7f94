/*
 * Lays out a composable between the end of startRef and the start of endRef, stacked below
 * siblingRef, with its width filling the horizontal gap.
 */
package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PickUpSiblingConstraint(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val siblingRef: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startRef.end)
        constrainScope.end.linkTo(endRef.start)
        constrainScope.top.linkTo(siblingRef.bottom)
        // With its top on the sibling and its bottom on the parent, the view sits in the space
        // below the sibling.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.width = Dimension.fillToConstraints
    }
}
