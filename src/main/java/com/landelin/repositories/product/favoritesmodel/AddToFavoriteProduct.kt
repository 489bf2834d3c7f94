package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

/**
 * One product to favorite: its eCode and, when one variant was chosen, its sku.
 */
@Keep
data class AddToFavoriteProduct(
    val eCode: String,
    val sku: String? = null,
)
