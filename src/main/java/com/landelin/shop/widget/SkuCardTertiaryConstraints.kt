package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links f and e, whereas the primary and secondary sets link e and d.
 */
internal object SkuCardTertiaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
