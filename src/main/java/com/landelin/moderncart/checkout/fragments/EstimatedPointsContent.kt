/*
 * Renders the estimated-points widget directly from the given display state, with no logic of its
 * own.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

@Composable
fun EstimatedPointsContent(uiState: EstimatedPointsDisplayState) {
  EstimatedPointsWidget(state = uiState)
}
