/*
 * Wraps a single nullable accessToken field read from a response body.
 */
package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

@Keep
data class FavoriteListShareResponse(
    val accessToken: String?
)
