/*
 * Wraps a category SEO response for Gson parsing.
 */
package com.landelin.core.router.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "categories" fills categoriesSeoData.
 */
@Keep
data class CategorySeoResponseModel(
    @SerializedName("categories")
    val categoriesSeoData: List<CategorySeoModel>
)
