package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

/**
 * Error body of a failed favorites call; errorIdentifier names the cause, e.g.
 * OVER_CAPACITY_EXCEPTION when the list is full.
 */
@Keep
data class FavoriteFailureModel(
    val errorIdentifier: String? = null,
    val errorMessage: String? = null,
)
