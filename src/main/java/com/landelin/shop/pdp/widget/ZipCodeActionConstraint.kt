package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shares the e and g parent links with RadioButtonConstraint, using f instead of d.
 */
data object ZipCodeActionConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }

}
