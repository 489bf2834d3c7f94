package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links two anchors to reference and one to scope.c, and sets no size.
 */
internal class AppBarAnchorConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.d.a(reference.b)
        scope.e.a(reference.e)
        scope.g.a(scope.c.e)
    }
}
