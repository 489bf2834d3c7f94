/*
 * Constrains an item between two siblings and centers it vertically in the parent. Its end always
 * meets otherReference's start.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AppBarConstrainBothLambda(
    private val isStart: Boolean,
    private val reference: ConstrainedLayoutReference,
    private val otherReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        // When isStart is false, reference is ignored and the start anchors to the parent's start
        // edge.
        start.linkTo(if (isStart) reference.end else parent.start)
        end.linkTo(otherReference.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
