/*
 * Pins an element to the parent's end edge and to both vertical edges, with no start link.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope

internal object AppBarParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
