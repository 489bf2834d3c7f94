/*
 * Nullable list id, name and visibility; SerializedName reads JSON key defaultList into
 * isDefaultList.
 */
package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpsertListDTO(
    val id: String?,
    val name: String?,
    val listVisibility: Boolean?,
    @SerializedName("defaultList")
    val isDefaultList: Boolean?
)
