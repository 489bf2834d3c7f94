package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same two links as SkuCardPrimaryConstraints, held in a separate singleton.
 */
internal object SkuCardSecondaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.e.linkTo(p1.c.c)
        p1.d.linkTo(p1.c.b)
    }
}
