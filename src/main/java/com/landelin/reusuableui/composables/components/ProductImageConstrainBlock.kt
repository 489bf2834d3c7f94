/*
 * Centres an element in its parent by linking all four of its edges to the parent's matching
 * edges, and is shared as a single stateless object.
 */
package com.landelin.reusuableui.composables.components

import androidx.constraintlayout.compose.ConstrainScope

internal object ProductImageConstrainBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
