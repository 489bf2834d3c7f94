/*
 * Constrains a composable to the parent's start, top and end, with its bottom pinned to the top of
 * the given reference.
 */
package com.landelin.scheduler.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints that span the parent's width and end above the given reference.
 */
private class SchedulerConstraintBlock(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(reference.top)
            // fillToConstraints makes the width the span between the parent's start and end,
            // rather than the content's own width.
            width = Dimension.fillToConstraints
        }
    }
}
