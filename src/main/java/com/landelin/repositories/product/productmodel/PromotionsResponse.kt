package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep

/**
 * Promotion descriptions for a batch of catalog entries, keyed by catalog entry id.
 */
@Keep
data class PromotionsResponse(
    val data: PromotionsData?,
)

@Keep
data class PromotionsData(
    val promoDetailsMap: HashMap<String, PromoDetail>?,
)

@Keep
data class PromoDetail(
    val promoDesc: String?,
    val longDesc: String? = null,
)
