package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep
import com.landelin.repositories.product.Product

/**
 * A shared favorites list opened by its access token. [listVisibility] false means the owner has
 * made the list private since sharing it.
 */
@Keep
data class PublicFavoriteListResponse(
    val displayName: String? = null,
    val listVisibility: Boolean? = null,
    val products: List<Product>? = null,
)
