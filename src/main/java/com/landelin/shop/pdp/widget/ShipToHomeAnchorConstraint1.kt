package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Used as a ConstrainScope block. It links this item's d, e and g to anchorRef and targetRef.
 */
internal class ShipToHomeAnchorConstraint1(val anchorRef: ConstrainedLayoutReference, val targetRef: ConstrainedLayoutReference) :  (ConstrainScope) -> Unit {
     override fun invoke(scope: ConstrainScope) {
        with (scope) {
             this.d.linkTo(anchorRef.b)
             this.e.linkTo(anchorRef.e)
             this.g.linkTo(targetRef.c)
        }
    }
}
