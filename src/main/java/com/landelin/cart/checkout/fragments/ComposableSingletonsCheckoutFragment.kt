/*
 * Holds one composable lambda that draws the estimated points widget in its loading state, kept in
 * an object so every access returns the same instance.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

/**
 * Shared composable lambdas of the checkout fragment.
 */
internal object ComposableSingletonsCheckoutFragment {
  public val `lambda-1`: @Composable() () -> Unit = @Composable() {
    EstimatedPointsWidget(EstimatedPointsDisplayState.Loading)
  }
}
