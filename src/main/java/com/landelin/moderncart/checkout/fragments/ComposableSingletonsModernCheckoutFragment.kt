/*
 * Holds a single shared composable lambda that draws the estimated-points widget in its loading
 * state during checkout.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget

internal val checkoutEstimatedPointsLoading: @Composable () -> Unit = { EstimatedPointsWidget(state = EstimatedPointsDisplayState.Loading) }
