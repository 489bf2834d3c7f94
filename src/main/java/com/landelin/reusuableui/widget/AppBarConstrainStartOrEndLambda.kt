/*
 * Ends the item at reference's start when isStart is true, otherwise at the parent's end, and
 * centers it vertically.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AppBarConstrainStartOrEndLambda(
    private val isStart: Boolean,
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        // reference is read only when isStart is true, and the start edge is never constrained.
        end.linkTo(if (isStart) reference.start else parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
