package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "cats" holds the level 2 children, null when absent.
 */
@Keep
data class ShopCategoryLevel1(
    val name: String?,
    val link: String?,
    @SerializedName("cats")
    val categoriesLevel2: List<ShopCategoryLevel2>?
)
