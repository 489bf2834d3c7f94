package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links f and e, whereas the primary and secondary sets link e and d.
 */
internal object SkuCardTertiaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.end.linkTo(p1.parent.end)
        p1.top.linkTo(p1.parent.top)
    }
}
