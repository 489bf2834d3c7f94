package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A single shared instance, with every link going to scope.c.
 */
internal object AppBarParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.f.a(scope.c.d)
        scope.e.a(scope.c.c)
        scope.g.a(scope.c.e)
    }
}
