package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same two links as SkuCardPrimaryConstraints, held in a separate singleton.
 */
internal object SkuCardSecondaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start)
    }
}
