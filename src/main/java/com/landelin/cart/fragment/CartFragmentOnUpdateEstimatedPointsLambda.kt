/*
 * Wraps an optional EstimatedPointsDisplayState in a composable call that draws
 * EstimatedPointsWidget when the state is non-null and draws nothing when it is null.
 */
package com.landelin.cart.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

internal class CartFragmentOnUpdateEstimatedPointsLambda(private val state: EstimatedPointsDisplayState?) {
    @Composable
    operator fun invoke() { state?.let { EstimatedPointsWidget(state = it) } }
}
