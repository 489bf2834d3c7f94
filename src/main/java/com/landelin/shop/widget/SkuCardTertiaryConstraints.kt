package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links f and e, whereas the primary and secondary sets link e and d.
 */
internal object SkuCardTertiaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.f.linkTo(p1.c.d)
        p1.e.linkTo(p1.c.c)
    }
}
