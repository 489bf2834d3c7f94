/*
 * Wraps the level-1 shop category list, which Gson reads from the JSON key cats and leaves null
 * when absent.
 */
package com.landelin.repositories.content.dto

import androidx.annotation.Keep
import com.landelin.repositories.content.model.dto.ShopCategoryLevel1

import com.google.gson.annotations.SerializedName

@Keep
data class ChildShopCategories(
    @SerializedName("cats")
    val shopCategoriesLevel1: List<ShopCategoryLevel1>?
)
