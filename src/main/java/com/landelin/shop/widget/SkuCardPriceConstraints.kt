package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Body matches SkuCardBadgeConstraints. Only the third link depends on the given reference.
 */
internal class SkuCardPriceConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.d.linkTo(p1.c.b)
        p1.f.linkTo(p1.c.d)
        p1.e.linkTo(reference.e)
    }
}
