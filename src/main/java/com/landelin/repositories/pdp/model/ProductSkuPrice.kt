package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

/**
 * Price of one sku: amounts are decimal strings; [maxQty] is the most a cart may hold.
 */
@Keep
data class ProductSkuPrice(
    val mapPriceIndicator: Int,
    val priceIndicator: Int,
    val maxQty: Int,
    val offerPrice: String,
    val listPrice: String,
)
