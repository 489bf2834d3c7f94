/*
 * Places an element below the reference, with its start and end linked to the reference's start
 * and end, and its bottom linked to the parent's bottom.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AppBarEndConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(reference.end)
        scope.start.linkTo(reference.start)
        scope.top.linkTo(reference.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        // Because both horizontal edges are linked, fillToConstraints makes the width match the
        // reference's span.
        scope.width = Dimension.fillToConstraints
    }
}
