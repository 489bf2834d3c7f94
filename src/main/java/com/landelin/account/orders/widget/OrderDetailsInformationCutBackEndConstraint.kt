package com.landelin.account.orders.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Ends at the start of [endReference] when cut back, otherwise at the parent's end; aligns the top
 * with [topReference].
 */
private class OrderDetailsInformationCutBackEndConstraint(
    private val endReference: ConstrainedLayoutReference,
    private val topReference: ConstrainedLayoutReference,
    private val isCutBack: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // When cut back, the element stops before endReference so the two cannot overlap.
            end.linkTo(if (isCutBack) endReference.start else parent.end)
            // The top follows topReference whether or not isCutBack is set.
            top.linkTo(topReference.top)
        }
    }
}
