/*
 * Wraps an estimated-points display state in a composable invoker, so the fragment can render
 * EstimatedPointsWidget for it inside setContent.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable

import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

internal class CheckoutPlaceOrderFragmentEstimatedPointsContent(
    private val displayState: EstimatedPointsDisplayState
) {
    @Composable
    operator fun invoke() {
        EstimatedPointsWidget(displayState)
    }
}
