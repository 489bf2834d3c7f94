package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep

/**
 * Price range of a product as the search service sends it: amounts are decimal strings. A
 * positive [minThreshold] hides offer prices below it ("See Price in Cart").
 */
@Keep
data class PriceModel(
    val minListPrice: String?,
    val minOfferPrice: String?,
    val maxListPrice: String?,
    val maxOfferPrice: String?,
    val minThreshold: Double? = null,
    val priceIndicator: Int? = null,
    val mapPriceIndicator: Int? = null,
)
