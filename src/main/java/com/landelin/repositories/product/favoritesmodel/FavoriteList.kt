/*
 * Carries one favorites list's fields as Gson reads them; all are nullable.
 */
package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the JSON key defaultList onto isDefaultList.
 */
@Keep
data class FavoriteList(
    val displayName: String?,
    val accessToken: String?,
    val listVisibility: Boolean?,
    val id: String?,
    @SerializedName("defaultList")
    val isDefaultList: Boolean?=false,
    val productCount: Int?,
    val productCapacity: Int?,
    val listCapacity: Int?
)
