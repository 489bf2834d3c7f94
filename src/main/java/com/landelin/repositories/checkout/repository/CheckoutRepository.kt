package com.landelin.repositories.checkout.repository

import com.landelin.repositories.cart.model.OrderSummaryState
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState

/**
 * The classic checkout: the order summary of the cart, the checkout itself, and the scorecard
 * (loyalty number) applied to it.
 */
interface CheckoutRepository {
    suspend fun getOrderSummary(): OrderSummaryState

    suspend fun getCheckoutData(): CheckoutResponseState

    /** The checkout after the order was placed (its confirmation). */
    suspend fun getCheckoutResponseState(): CheckoutResponseState

    suspend fun applyScoreCard(applyScorecard: String): CheckoutResponseState
}
