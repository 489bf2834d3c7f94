/*
 * Groups a product's offer and list price bounds with two integer price indicators.
 */
package com.landelin.repositories.pdp.model

data class ProductPrice(
    val maxOffer: String,
    val minOffer: String,
    val minList: String,
    val maxList: String,
    val mapPriceIndicator: Int,
    val priceIndicator: Int
)
