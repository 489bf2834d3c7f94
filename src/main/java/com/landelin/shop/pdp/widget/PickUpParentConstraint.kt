/*
 * Pins a composable to the parent's end edge and centers it vertically by linking both its top and
 * bottom to the parent.
 */
package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope

private object PickUpParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.end.linkTo(parent.end)
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
    }
}
