/*
 * Centers an element horizontally between the parent's start and end edges and puts its top flush
 * under anchorReference's bottom.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StoreInfoWidgetConstraint18_1(private val anchorReference: ConstrainedLayoutReference):  (ConstrainScope) -> Unit  {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            // Both sides are linked but the width is left at its default, so the element is
            // centered rather than stretched across the parent.
            end.linkTo(parent.end)
            top.linkTo(anchorReference.bottom, 0.dp)
        }
    }
}
