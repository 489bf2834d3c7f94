/*
 * Holds the one state that is posted when the order summary can be shown. It carries estimated
 * points, a formatted total and summary rows of any element type. It also holds optional proxy
 * pick-up and gifting details and the checkout response they came from.
 */
package com.landelin.moderncart.checkout.viewmodel

import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftingModel
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

sealed class ModernOrderPlacementOrderSummaryState{
    data class OnOrderSummaryReady (
        val estimatedPoints: EstimatedPointsDisplayState, val totalCost: String, val orderSummaryItems: ArrayList<*>, val proxyPickUpModel: ProxyPickUpModel?, val giftingModel: ModernGiftingModel?,
        val checkoutResponse: ModernCheckoutResponseModel
    ):ModernOrderPlacementOrderSummaryState()
}
