/*
 * Holds one nullable updatedDate, kept as a String rather than a date type.
 */
package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

@Keep
data class FavoriteProductAnalytics(
    val updatedDate: String?
)
