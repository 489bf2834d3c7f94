package com.landelin.account.guest

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Makes three links to the parent's anchors and one to dividerRef, then applies a Dimension.
 */
internal class GuestAccountConstrainFirst(
    private val dividerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.d.a(scope.c.b)
        scope.e.a(scope.c.c)
        scope.f.a(scope.c.d)
        scope.g.a(dividerRef.c)
        scope.a(Dimension.Companion.a())
    }
    
}
