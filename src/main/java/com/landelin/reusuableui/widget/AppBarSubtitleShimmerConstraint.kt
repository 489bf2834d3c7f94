/*
 * Places a child below reference with the same start edge, and centers it vertically in the gap
 * between reference's bottom and the parent's bottom.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AppBarSubtitleShimmerConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(
            reference.start
        )

        scope.top.linkTo(
            reference.bottom
        )
        scope.bottom.linkTo(
            scope.parent.bottom
        )
    }
}
