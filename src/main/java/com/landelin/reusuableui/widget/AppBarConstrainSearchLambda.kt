/*
 * Anchors the item to the parent's end edge and centers it vertically between the parent's top and
 * bottom.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope

private object AppBarConstrainSearchLambda : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
