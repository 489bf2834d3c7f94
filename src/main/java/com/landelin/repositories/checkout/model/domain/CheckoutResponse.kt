package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep

/**
 * The classic checkout as the back end returns it after every change: its key and order, the
 * addresses, the scorecard, pricing, order summary lines and gifting.
 */
@Keep
data class CheckoutResponse(
    val checkoutKey: String?,
    val orderId: String?,
    val addresses: CheckoutAddresses?,
    val scoreCard: CheckoutScoreCard?,
    val pricing: CheckoutPricing?,
    val orderSummary: List<OrderSummaryModel?>?,
    val gift: GiftingModel?,
)

@Keep
data class CheckoutScoreCard(
    val number: String?,
)

@Keep
data class CheckoutPricing(
    val orderID: String?,
    val total: Double? = null,
    val subtotal: Double? = null,
)
