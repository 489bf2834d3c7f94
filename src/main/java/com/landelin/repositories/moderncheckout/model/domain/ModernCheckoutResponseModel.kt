package com.landelin.repositories.moderncheckout.model.domain

import com.landelin.repositories.moderncheckout.model.dto.ModernTipModel

/**
 * Only payment and tip default to null; every other field must be passed, even as null.
 * orderSummary holds the summary rows in the order the API sends them.
 */
data class ModernCheckoutResponseModel(
    val error: String?,
    val message: String?,
    val checkoutKey: String?,
    val orderId: String?,
    val checkoutSchema: String?,
    val channel: String?,
    val store: String?,
    val shopper: ModernShopperModel?,
    val cart: ModernCartModel?,
    val shipping: ModernShippingModel?,
    val promotion: ModernPromotionResponseModel?,
    val scoreCard: ModernScoreCardModel?,
    val pricing: ModernPricingModel?,
    val orderSummary: List<ModernOrderSummaryModel>?,
    val addresses: ModernAddresses?,
    val payment: ModernPaymentModel? = null,
    val proxyPickUp: ModernProxyPickUpModel?,
    val gift: ModernGiftingModel?,
    val tip: ModernTipModel? = null,
)
