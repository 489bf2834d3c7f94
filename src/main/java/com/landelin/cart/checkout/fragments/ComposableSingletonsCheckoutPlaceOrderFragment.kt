/*
 * Keeps a single lambda for the place order screen that renders the points widget as loading.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

/**
 * Shared composable lambdas of the place order fragment.
 */
internal object ComposableSingletonsCheckoutPlaceOrderFragment {
  public val `lambda-1`: @Composable() () -> Unit = @Composable() {
    // Loading is passed without arguments, so nothing is captured and one lambda serves every
    // call.
    EstimatedPointsWidget(EstimatedPointsDisplayState.Loading)
  }
}
