package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class SkuCardAnchorConstraints(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        // Unlike the other reference-based sets, e follows the given anchor instead of
        // reference.e.
        p1.top.linkTo(anchor)
        // This is the only set that links g, tying it to reference.c.
        p1.bottom.linkTo(reference.top)
    }
}
