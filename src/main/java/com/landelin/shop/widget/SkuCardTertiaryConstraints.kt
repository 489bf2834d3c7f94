package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links end and top, whereas the primary and secondary sets link top and start.
 */
internal object SkuCardTertiaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
