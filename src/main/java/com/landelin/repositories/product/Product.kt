package com.landelin.repositories.product

import androidx.annotation.Keep

/**
 * One product of a shared (public) favorites list: the product's eCode, the sku when one variant
 * was favorited, and what a card shows of it.
 */
@Keep
data class Product(
    val eCode: String? = null,
    val sku: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val listPrice: String? = null,
    val offerPrice: String? = null,
) {
    /** The product id the app favorites and tracks by: the eCode. */
    fun productId(): String? = eCode
}
