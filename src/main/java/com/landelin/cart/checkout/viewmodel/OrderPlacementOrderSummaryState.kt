/*
 * Describes the ready state of the place-order summary: the display values and the checkout
 * response they were taken from.
 */
package com.landelin.cart.checkout.viewmodel

import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.GiftingModel
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

/** The place-order page's order summary, built from the latest checkout response. */
sealed interface OrderPlacementOrderSummaryState {
    data class OnOrderSummaryReady(
        val estimatedPoints: EstimatedPointsDisplayState,
        val amountToShow: String,
        val displayList: List<OrderSummaryModel>,
        val proxyPickUpModel: ProxyPickUpRequest?,
        val giftingModel: GiftingModel?,
        val checkoutResponse: CheckoutResponse
    ) : OrderPlacementOrderSummaryState {
        /**
         * These four read-only aliases are declared in the class body, so they take no part in
         * equals, hashCode, toString or copy. Two states compare equal on the six constructor
         * values only.
         */
        val totalText: String get() = amountToShow
        val orderItems: List<OrderSummaryModel> get() = displayList
        val proxyPickUp: ProxyPickUpRequest? get() = proxyPickUpModel
        val gifting: GiftingModel? get() = giftingModel
    }
}
