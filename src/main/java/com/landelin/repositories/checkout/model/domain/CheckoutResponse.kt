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
    /** The person picking the order up in place of the shopper, when one is set. */
    val proxyPickup: ProxyPickUpRequest? = null,
    val payment: CheckoutPaymentInfo? = null,
    /** A refused change comes back without a checkout key, with the reason. */
    val message: String? = null,
    val error: String? = null,
) {
    /** The proxy pick-up person, under the name the place-order step reads. */
    val proxyPickUp: ProxyPickUpRequest? get() = proxyPickup

    /** The cart as the fraud check and payment analytics read it: shipping contact and totals. */
    val shoppingCart: CheckoutShoppingCart get() = CheckoutShoppingCart(addresses?.shippingAddress, pricing)
}

@Keep
data class CheckoutShoppingCart(
    val shipping: AddressDetail?,
    val orderSummary: PricingModel?,
)

@Keep
data class CheckoutScoreCard(
    val number: String?,
)

