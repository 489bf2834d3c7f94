package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Same links as AppBarAnchorConstraints, plus one to reference.d and a dimension.
 */
internal class AppBarEndConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.f.a(reference.d)
        scope.d.a(reference.b)
        scope.e.a(reference.e)
        scope.g.a(scope.c.e)
        scope.c(Dimension.Companion.a())
    }
}
