package com.landelin.account.orders.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Ends at the start of [w1] when cut back, otherwise at the parent's end; aligns the top with [t1].
 */
private class OrderDetailsInformationCutBackEndConstraint(
    private val w1: ConstrainedLayoutReference,
    private val t1: ConstrainedLayoutReference,
    private val isCutBack: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(cS: ConstrainScope) {
        cS.apply {
            // When cut back, the element stops before w1 so the two cannot overlap.
            end.linkTo(if (isCutBack) w1.start else parent.end)
            // The top follows t1 whether or not isCutBack is set.
            top.linkTo(t1.top)
        }
    }
}
