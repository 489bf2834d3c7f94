/*
 * Composable that renders the given estimated points state by passing it unchanged to
 * EstimatedPointsWidget.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

@Composable
fun EstimatedPointsContent(state: EstimatedPointsDisplayState) {
    EstimatedPointsWidget(state = state)
}
