package com.landelin.cart.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.components.productRecommendationsShimmerList
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.estimatedPointsWidget

/**
 * Fixed composable lambdas held once rather than rebuilt on each use; lambda3 and lambda4 both
 * show the default shimmer list, and lambda2 shows the load-more variant.
 */
internal object ComposableSingletonsCartFragmentKt {
    @JvmField
    public var lambda1: @Composable () -> Unit = {
        estimatedPointsWidget(state = EstimatedPointsDisplayState.Loading)
    }
    @JvmField
    public var lambda2: @Composable () -> Unit = {
        productRecommendationsShimmerList(
            isLoadMore = true,
        )
    }
    @JvmField
    public var lambda3: @Composable () -> Unit = {
        productRecommendationsShimmerList()
    }
    @JvmField
    public var lambda4: @Composable () -> Unit = {
        productRecommendationsShimmerList()
    }
}
