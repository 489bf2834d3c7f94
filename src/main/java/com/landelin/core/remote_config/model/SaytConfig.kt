package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which search-as-you-type sections are shown. A missing flag reads null, which hides its section.
 */
@Keep
data class SaytConfig(
    @SerializedName("shop_top_product_visibility")
    val shopTopProductVisibility: Boolean? = null,
    @SerializedName("shop_suggestion_visibility")
    val shopSuggestionVisibility: Boolean? = null,
    @SerializedName("shop_category_visibility")
    val shopCategoryVisibility: Boolean? = null,
    @SerializedName("shop_brand_visibility")
    val shopBrandVisibility: Boolean? = null,
)
