/*
 * Nests the discount answer as data, then promoDetailsMap, then productLevelPromotion, each
 * nullable, so a reader must null-check every level.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

/**
 * Discount details of one catalog entry.
 */
@Keep
data class ProductPromotionResponse(
    val data: ProductPromotionData? = null,
)

@Keep
data class ProductPromotionData(
    val promoDetailsMap: ProductPromoDetailsMap? = null,
)

@Keep
data class ProductPromoDetailsMap(
    val productLevelPromotion: ProductLevelPromotion? = null,
)
