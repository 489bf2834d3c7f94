/*
 * Handles the ready state of the order confirmation by recording the purchase and then resetting
 * the checkout session.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.checkout.viewmodel.OrderConfirmationState

internal suspend fun handleOrderConfirmationReady(
    fragment: OrderConfirmationFragment,
    state: OrderConfirmationState,
) {
    // Any other state makes this cast throw.
    val cartModel = (state as OrderConfirmationState.OnOrderConfirmationReady).checkoutResponse
    OrderConfirmationFragment.trackPurchase(fragment, cartModel)
    fragment.checkoutSessionRepository.reset()
}
