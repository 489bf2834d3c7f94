/*
 * Wraps a nullable list of FavoriteList records read from a response.
 */
package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

@Keep
data class FavoriteListsResponse(
    val lists: List<FavoriteList>?
)
