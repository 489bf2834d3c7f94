/*
 * Favorite list data with all fields non-null; productCount is a String, not a number.
 */
package com.landelin.repositories.product.model

data class FavoriteListModel(
    val name: String,
    val productCount: String,
    val isDefault: Boolean,
    val isFull: Boolean,
    val listDBId: Int,
    val listServiceId: String,
    val listVisibilitySettings: ListVisibilitySettings
)
