/*
 * Request body: name and id default to null, while listVisibility is required.
 */
package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

@Keep
data class UpsertFavoritesListRequest(
    val name: String?=null,
    val listVisibility: Boolean,
    val id: String?=null
)
