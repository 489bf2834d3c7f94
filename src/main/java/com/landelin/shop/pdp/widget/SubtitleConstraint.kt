package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class SubtitleConstraint(
    private val radioButton: ConstrainedLayoutReference,
    private val zipCodeAction: ConstrainedLayoutReference,
    private val rowConstraint: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    /**
     * Uses the same radioButton.end link as TitleConstraint. The end side stops at
     * zipCodeAction.start, and rowConstraint is used for top here, not bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(radioButton.end)
        scope.end.linkTo(zipCodeAction.start)
        scope.top.linkTo(rowConstraint)
        scope.width = Dimension.fillToConstraints
    }

}
