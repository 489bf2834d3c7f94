/*
 * Places a subtitle under a reference (such as the title): start-aligned with it, ending at the
 * given vertical anchor, and between its bottom and the parent's bottom. As a function of
 * ConstrainScope, it serves as a constraint block.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class AppBarSubtitleConstraint(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val reference: ConstrainedLayoutReference

) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(
            anchor
        )
        scope.start.linkTo(
            reference.start
        )

        scope.top.linkTo(
            reference.bottom
        )
        scope.bottom.linkTo(
            scope.parent.bottom
        )

        // The width wraps the text, so the end link does not stretch a short subtitle.
        scope.width = Dimension.wrapContent
    }
}
