package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same links as SkuCardSecondaryConstraints. Editing one leaves the other unchanged.
 */
internal object SkuCardPrimaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start)
    }
}
