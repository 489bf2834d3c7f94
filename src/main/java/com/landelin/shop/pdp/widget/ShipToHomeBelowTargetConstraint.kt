package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Same as ShipToHomeBetweenAnchorAndTargetConstraint, except top follows targetRef.bottom and
 * bottom links to the parent's bottom.
 */
internal class ShipToHomeBelowTargetConstraint(val anchorRef: ConstrainedLayoutReference, val targetRef: ConstrainedLayoutReference) :  (ConstrainScope) -> Unit {
     override fun invoke(scope: ConstrainScope) {
        with (scope) {
             this.start.linkTo(anchorRef.start)
             this.top.linkTo(targetRef.bottom)
             this.bottom.linkTo(this.parent.bottom)
        }
    }
}
