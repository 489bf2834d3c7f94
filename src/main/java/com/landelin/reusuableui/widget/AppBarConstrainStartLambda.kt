/*
 * Anchors the item to the parent's start edge and centers it vertically between the parent's top
 * and bottom.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope

private object AppBarConstrainStartLambda : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
