package com.landelin.account.orders.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Pins to the parent's top start and aligns the bottom with the given reference.
 */
private class OrderDetailsInformationTopStartConstraint(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // With both top and bottom linked, the element is centred vertically between the
            // parent's top and reference's bottom.
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(reference.bottom)
        }
    }
}
