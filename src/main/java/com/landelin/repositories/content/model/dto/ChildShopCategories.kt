package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "cats" fills shopCategoriesLevel1, which is null when the key is absent.
 */
@Keep
data class ChildShopCategories (
    @SerializedName("cats")
    val shopCategoriesLevel1: List<ShopCategoryLevel1>?
)
