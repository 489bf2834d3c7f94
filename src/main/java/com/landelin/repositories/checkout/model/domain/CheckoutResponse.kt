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
    val pricing: PricingModel?,
    val orderSummary: List<OrderSummaryModel?>?,
    val gift: GiftingModel?,
    val orderNumber: String? = null,
    val store: String? = null,
    val shopper: ShopperModel? = null,
    val cart: CartModel? = null,
    val shipping: CheckoutShippingModel? = null,
    val tip: TipModel? = null,
    val customer: CustomerModel? = null,
    val promoId: String? = null,
)

@Keep
data class CheckoutScoreCard(
    val number: String?,
)

