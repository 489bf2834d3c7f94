/*
 * Holds the state handed out once the checkout order summary is ready to display, pairing the
 * formatted totals and summary rows with the full checkout response they came from.
 */
package com.landelin.moderncart.checkout.model

import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftingModel
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

sealed class ModernCheckoutOrderSummaryState {

    /**
     * Proxy pickup and gifting details are nullable, so anything reading this state must handle
     * their absence.
     */
    data class OnOrderSummaryReady(
        val estimatedPoints: EstimatedPointsDisplayState,
        val totalCost: String,
        val orderSummaryItems: ArrayList<ModernOrderSummaryModel>,
        val proxyPickUpModel: ProxyPickUpModel?,
        val giftingModel: ModernGiftingModel?,
        val checkoutResponse: ModernCheckoutResponseModel
    ) : ModernCheckoutOrderSummaryState()

}
