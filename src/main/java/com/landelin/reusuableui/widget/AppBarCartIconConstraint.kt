/*
 * Constrains a child to its parent's end edge and to both the parent's top and bottom, which
 * centers the child vertically against the parent.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope

object AppBarCartIconConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(
            scope.parent.end
        )
        scope.top.linkTo(
            scope.parent.top
        )
        scope.bottom.linkTo(
            scope.parent.bottom
        )
    }
}
