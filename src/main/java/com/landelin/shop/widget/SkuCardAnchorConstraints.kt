package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class SkuCardAnchorConstraints(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Unlike the other reference-based sets, top follows the given anchor instead of
        // reference.bottom.
        scope.top.linkTo(anchor)
        // This is the only set that links bottom, tying it to reference.top.
        scope.bottom.linkTo(reference.top)
    }
}
