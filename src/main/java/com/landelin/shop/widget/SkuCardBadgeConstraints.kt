package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Same three links as the price, footer, icon and title sets. Only e follows the passed reference.
 */
internal class SkuCardBadgeConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.d.linkTo(p1.c.b)
        p1.f.linkTo(p1.c.d)
        p1.e.linkTo(reference.e)
    }
}
