package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

/**
 * Prices of a style (min/max ranges) or of one sku (offer/list price, max quantity), as decimal
 * strings.
 */
@Keep
data class ProductPriceDTO(
    val minOfferPrice: String? = null,
    val maxOfferPrice: String? = null,
    val minListPrice: String? = null,
    val maxListPrice: String? = null,
    val offerPrice: String? = null,
    val listPrice: String? = null,
    val maxQty: String? = null,
    val mapPriceIndicator: Int? = null,
    val priceIndicator: Int? = null,
)
