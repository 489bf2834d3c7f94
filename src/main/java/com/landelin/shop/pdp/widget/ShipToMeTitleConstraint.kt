/*
 * Constrains the ship-to-me title: its start follows the end of the given reference, its top is
 * linked to the parent's top, and its bottom to the given horizontal anchor.
 */
package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ShipToMeTitleConstraint (
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor
): (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        val parent = cs.parent
        // In the ship-to-home row, the reference is the radio button and the anchor is the bottom
        // barrier of the subtitle and date.
        cs.start.linkTo(reference.end)
        cs.top.linkTo(parent.top)
        cs.bottom.linkTo(anchor)
    }
}
