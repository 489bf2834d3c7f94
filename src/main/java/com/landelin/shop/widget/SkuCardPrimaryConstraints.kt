/*
 * Pins a composable to the parent's top-start corner, leaving end and bottom free.
 */
package com.landelin.shop.widget

import androidx.constraintlayout.compose.ConstrainScope

internal object SkuCardPrimaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
