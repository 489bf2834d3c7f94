/*
 * Compose content that draws EstimatedPointsWidget for the display state fixed at construction, so
 * every invocation renders that same state.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

internal class CheckoutFragmentEstimatedPointsContent(private val displayState: EstimatedPointsDisplayState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EstimatedPointsWidget(
            state = displayState,
        )
    }
}
