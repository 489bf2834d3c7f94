package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

/**
 * Body of the add-favorites call. Without list ids the products go to the default list.
 */
@Keep
data class AddToFavoritesRequest(
    val productsList: List<AddToFavoriteProduct>,
    val listIds: List<String>? = null,
)
