/*
 * Holds fixed composable lambdas that draw loading placeholders: the estimated-points widget in
 * its loading state, and shimmer lists for product recommendations.
 */
package com.landelin.moderncart.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.components.ProductRecommendationsShimmerList
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

val estimatedPointsLoadingLambda: @Composable () -> Unit = {
  EstimatedPointsWidget(EstimatedPointsDisplayState.Loading)
}

/**
 * Passes showThirdCell = true, unlike the two lambdas below, which use the list's default
 * argument.
 */
val recommendationsShimmerLambda: @Composable () -> Unit = {
  ProductRecommendationsShimmerList(showThirdCell = true)
}

val recommendationsShimmerFalseLambda: @Composable () -> Unit = {
  ProductRecommendationsShimmerList()
}

/**
 * Same body as recommendationsShimmerFalseLambda, so it draws the same output.
 */
val recommendationsShimmerFalseAltLambda: @Composable () -> Unit = {
  ProductRecommendationsShimmerList()
}
