package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Holds no state, so Content passes it without remember.
 */
data object RadioButtonConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.d.a(scope.c.b)
        scope.e.a(scope.c.c)
        scope.g.a(scope.c.e)
    }

}
