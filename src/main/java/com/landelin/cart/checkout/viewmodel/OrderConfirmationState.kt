package com.landelin.cart.checkout.viewmodel

import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

/** The order confirmation page's content, once the placed order is known. */
sealed interface OrderConfirmationState {
    data class OnOrderConfirmationReady(
        val estimatedPoints: EstimatedPointsDisplayState,
        val gifting: GiftingState,
        val checkoutResponse: CheckoutResponse,
        val eligiblePoints: Map<String, Int>
    ) : OrderConfirmationState {
        val response: CheckoutResponse get() = checkoutResponse
    }
}

/** One-off effects of the order confirmation page. */
sealed interface OrderConfirmationEffect {
    data object OnContinueShopping : OrderConfirmationEffect
}
