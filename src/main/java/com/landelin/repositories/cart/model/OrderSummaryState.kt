package com.landelin.repositories.cart.model

import com.landelin.repositories.checkout.model.domain.CheckoutResponse

/**
 * The classic cart's order summary: the checkout that prices the cart, or why it could not be had.
 */
sealed interface OrderSummaryState {
    data class HasContent(val checkoutResponse: CheckoutResponse) : OrderSummaryState
    object NetworkFailure : OrderSummaryState
    object ServiceFailure : OrderSummaryState
}
