package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A top level shop-by-category entry of the header content.
 */
@Keep
data class ShopCategoryLevel0(
    val title: String?,
    val link: String?,
    @SerializedName("csvData")
    val shopCategoryLevel1CsvData: List<ShopCategoryLevel1CsvData?>?,
    val mobileAppImage: List<MobileAppImageDTO?>?
)
