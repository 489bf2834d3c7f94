package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Same as ShipToHomeAnchorConstraint1, except e follows targetRef.e and g links to this scope's
 * own c.e.
 */
internal class ShipToHomeAnchorConstraint2(val anchorRef: ConstrainedLayoutReference, val targetRef: ConstrainedLayoutReference) :  (ConstrainScope) -> Unit {
     override fun invoke(scope: ConstrainScope) {
        with (scope) {
             this.d.linkTo(anchorRef.b)
             this.e.linkTo(targetRef.e)
             this.g.linkTo(this.c.e)
        }
    }
}
