/*
 * A singleton function object that, given a ConstrainScope, makes three fixed linkTo calls within
 * that scope.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.constraintlayout.compose.ConstrainScope

private object ReservationStoreListConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        d.linkTo(c.b)

        f.linkTo(c.d)

        g.linkTo(c.e)
    }
}
