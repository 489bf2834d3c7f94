package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Identical to the badge and price constraints. Only the e link depends on the passed reference.
 */
internal class SkuCardFooterConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.d.linkTo(p1.c.b)
        p1.f.linkTo(p1.c.d)
        p1.e.linkTo(reference.e)
    }
}
