package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Same links as the title constraints. Only e follows the passed reference.
 */
internal class SkuCardIconConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.d.linkTo(p1.c.b)
        p1.f.linkTo(p1.c.d)
        p1.e.linkTo(reference.e)
    }
}
