package com.landelin.account.orders.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the end to the parent's end.
 */
private object OrderDetailsInformationEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // No vertical link is set, so the element keeps the layout's default vertical
            // placement.
            end.linkTo(parent.end)
        }
    }
}
