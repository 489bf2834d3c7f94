/*
 * Places an element just after startReference's end edge and with its top on topReference's bottom
 * edge, with no gap. Only start and top are linked, so the element is not stretched.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StoreInfoWidgetConstraint12_1(private val startReference: ConstrainedLayoutReference,
                                             private val topReference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(startReference.end)
            // The explicit 0.dp margin puts the top edge flush against the reference above.
            top.linkTo(topReference.bottom, 0.dp)
        }
    }
}
