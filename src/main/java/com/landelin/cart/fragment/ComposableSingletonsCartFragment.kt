/*
 * Holds composable lambdas for the cart fragment's placeholder UI. One shows the points widget in
 * its Loading state, and the others show shimmer lists for recommendations. The fields are mutable
 * and exposed as JVM fields, so any holder can replace them.
 */
package com.landelin.cart.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.components.ProductRecommendationsShimmerList
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

internal object ComposableSingletonsCartFragmentKt {
    @JvmField
    public var lambda1: @Composable () -> Unit = {
        EstimatedPointsWidget(state = EstimatedPointsDisplayState.Loading)
    }
    @JvmField
    public var lambda2: @Composable () -> Unit = {
        ProductRecommendationsShimmerList(
            showThirdCell = true,
        )
    }
    @JvmField
    public var lambda3: @Composable () -> Unit = {
        ProductRecommendationsShimmerList()
    }
    @JvmField
    public var lambda4: @Composable () -> Unit = {
        ProductRecommendationsShimmerList()
    }
}
