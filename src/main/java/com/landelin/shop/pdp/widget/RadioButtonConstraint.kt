/*
 * Constraint that pins the radio button to the parent's start and centres it vertically between
 * the parent's top and bottom.
 */
package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope

data object RadioButtonConstraint: (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        val parent = cs.parent
        cs.start.linkTo(parent.start)
        cs.top.linkTo(parent.top)
        cs.bottom.linkTo(parent.bottom)
    }

}
