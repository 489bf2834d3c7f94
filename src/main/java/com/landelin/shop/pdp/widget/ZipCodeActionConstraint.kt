package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shares the e and g parent links with RadioButtonConstraint, using f instead of d.
 */
data object ZipCodeActionConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.f.a(scope.c.d)
        scope.e.a(scope.c.c)
        scope.g.a(scope.c.e)
    }

}
