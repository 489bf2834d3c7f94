package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same links as SkuCardSecondaryConstraints. Editing one leaves the other unchanged.
 */
internal object SkuCardPrimaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.e.linkTo(p1.c.c)
        p1.d.linkTo(p1.c.b)
    }
}
