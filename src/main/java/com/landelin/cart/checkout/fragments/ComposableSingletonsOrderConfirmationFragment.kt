/*
 * Holds two placeholder lambdas for the order confirmation screen: a loading points widget and a
 * shimmer list of product recommendations.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.components.ProductRecommendationsShimmerList
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

/**
 * Shared composable lambdas of the order confirmation fragment.
 */
internal object ComposableSingletonsOrderConfirmationFragment {
  public val `lambda-1`: @Composable() () -> Unit = @Composable() {
    EstimatedPointsWidget(EstimatedPointsDisplayState.Loading)
  }

  /**
   * The shimmer list takes no arguments here, so this lambda captures nothing and one value serves
   * all uses.
   */
  public val `lambda-2`: @Composable() () -> Unit = @Composable() {
    ProductRecommendationsShimmerList()
  }
}
