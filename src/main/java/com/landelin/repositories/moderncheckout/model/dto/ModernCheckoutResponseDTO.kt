/*
 * Holds a checkout response as nullable fields grouped into nested shopper, cart, shipping,
 * pricing, payment and address objects, plus a check for whether any shipping zip code is present;
 * every property defaults to null, so an instance can be built from any subset of fields.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernCheckoutResponseDTO(
    val error: String? = null,
    val message: String? = null,
    val checkoutKey: String? = null,
    val orderId: String? = null,
    val checkoutSchema: String? = null,
    val channel: String? = null,
    val store: String? = null,
    val shopper: ModernShopperModelDTO? = null,
    val cart: ModernCartModelDTO? = null,
    val shipping: ModernShippingDTO? = null,
    val promotion: ModernPromotionResponseModelDTO? = null,
    val scoreCard: ModernScoreCardModelDTO? = null,
    val pricing: ModernPricingModelDTO? = null,
    val orderSummary: List<ModernOrderSummaryModelDTO>? = null,
    val addresses: ModernAddressesDTO? = null,
    val payment: ModernPaymentModelDTO? = null,
    val proxyPickup: ModernProxyPickUpModelDTO? = null,
    val gift: ModernGiftingModelDTO? = null,
    val tip: ModernTipModel? = null
) {
    fun hasShippingAddress(): Boolean {
        // Elvis binds tighter than the comparison, so each side reads (length ?: 0) > 0; a zip
        // code "12345" gives 5 > 0, true, while any null link gives 0 > 0, false, and
        // shippingBillingAddress is checked only when shippingAddress fails.
        return this.addresses?.shippingAddress?.zipcode?.length ?: 0 > 0 ||
                this.addresses?.shippingBillingAddress?.zipcode?.length ?: 0 > 0
    }
}
