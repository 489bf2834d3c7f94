package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

/**
 * The products the server stored, each with the id it gave them.
 */
@Keep
data class AddToFavoritesResponse(
    val products: List<FavoriteProductItem>? = null,
)
