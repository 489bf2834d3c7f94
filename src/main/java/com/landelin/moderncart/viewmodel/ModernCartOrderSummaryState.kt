package com.landelin.moderncart.viewmodel

import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

/**
 * The cart's order summary once the checkout and the estimated points are known.
 */
sealed class ModernCartOrderSummaryState {
    data class OrderSummaryInfoReady(
        val orderSummary: ModernCheckoutResponseModel,
        val estimatedPoints: EstimatedPointsDisplayState,
        val orderSummaryItems: List<ModernOrderSummaryModel>,
    ) : ModernCartOrderSummaryState()
}
