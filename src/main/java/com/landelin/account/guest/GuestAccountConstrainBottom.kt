/*
 * A stateless constraint block that pins an element to the parent's start, end and bottom edges.
 */
package com.landelin.account.guest

import androidx.constraintlayout.compose.ConstrainScope

internal object GuestAccountConstrainBottom: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
