package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shares the top and bottom parent links with RadioButtonConstraint, using end instead of start.
 */
data object ZipCodeActionConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }

}
