package com.landelin.moderncart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

/**
 * Wraps the points widget as a composable lambda. The widget's second argument is always null.
 */
internal class EstimatedPointsContent(
    private val state: EstimatedPointsDisplayState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        EstimatedPointsWidget(state, null)
    }
}
