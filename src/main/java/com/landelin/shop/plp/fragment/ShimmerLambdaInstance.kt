/*
 * Holds one top-level composable lambda that draws the product recommendations shimmer list.
 */
package com.landelin.shop.plp.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.components.ProductRecommendationsShimmerList

/**
 * Being a top-level val, it is created once and shared by every caller.
 */
val shimmerLambdaInstance: @Composable () -> Unit = {
    ProductRecommendationsShimmerList()
}
