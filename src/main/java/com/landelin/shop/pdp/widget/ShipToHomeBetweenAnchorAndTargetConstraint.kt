package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Used as a ConstrainScope block. It links this item's start, top and bottom to anchorRef and
 * targetRef.
 */
internal class ShipToHomeBetweenAnchorAndTargetConstraint(val anchorRef: ConstrainedLayoutReference, val targetRef: ConstrainedLayoutReference) :  (ConstrainScope) -> Unit {
     override fun invoke(scope: ConstrainScope) {
        with (scope) {
             this.start.linkTo(anchorRef.start)
             this.top.linkTo(anchorRef.bottom)
             this.bottom.linkTo(targetRef.top)
        }
    }
}
