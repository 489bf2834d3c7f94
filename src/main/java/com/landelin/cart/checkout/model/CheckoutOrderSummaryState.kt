/*
 * Models the checkout order summary as a sealed type with one ready case. It carries estimated
 * points, total cost text, summary rows of any type in a mutable list, optional proxy pickup and
 * gifting data, and the checkout response.
 */
package com.landelin.cart.checkout.model

import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.GiftingModel
import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

sealed class CheckoutOrderSummaryState {
    data class OnOrderSummaryReady(
        val estimatedPoints: EstimatedPointsDisplayState,
        val totalCost: String,
        val orderSummaryItems: MutableList<Any>,
        val proxyPickUpModel: ProxyPickUpModel?,
        val giftingModel: GiftingModel?,
        val checkoutResponse: CheckoutResponse
    ) : CheckoutOrderSummaryState()
}
