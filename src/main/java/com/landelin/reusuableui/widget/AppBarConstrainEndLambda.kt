/*
 * Picks the item's end anchor by priority and centers it vertically. Its start is left
 * unconstrained.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AppBarConstrainEndLambda(
    private val isStart: Boolean,
    private val reference: ConstrainedLayoutReference,
    private val endId: Int?,
    private val otherReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(
            when {
                // isStart wins even when endId is set. Otherwise a null endId gives the parent
                // end, and any other value gives otherReference's start.
                isStart -> reference.start
                endId == null -> parent.end
                else -> otherReference.start
            }
        )
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
