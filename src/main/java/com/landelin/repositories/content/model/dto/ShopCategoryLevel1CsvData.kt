package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One CSV group of level 1 categories of a top level category.
 */
@Keep
data class ShopCategoryLevel1CsvData(
    @SerializedName("cats")
    val categoriesLevel1: List<ChildShopCategories?>?
)
