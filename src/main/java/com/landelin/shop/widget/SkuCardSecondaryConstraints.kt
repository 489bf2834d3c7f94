/*
 * Anchors to the parent's top and start only, the same two links as SkuCardPrimaryConstraints.
 */
package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

internal object SkuCardSecondaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
