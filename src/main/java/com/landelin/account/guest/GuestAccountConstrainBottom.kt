package com.landelin.account.guest

import androidx.constraintlayout.compose.ConstrainScope

/**
 * This is an object because it captures nothing. All three links target the parent.
 */
internal object GuestAccountConstrainBottom: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.d.a(scope.c.b)
        scope.f.a(scope.c.d)
        scope.g.a(scope.c.e)
    }
}
