package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

/**
 * The ids of the favorites the server removed.
 */
@Keep
data class RemoveFavoriteResponse(
    val productIds: List<String>? = null,
)
