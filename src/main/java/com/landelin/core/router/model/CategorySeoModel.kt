/*
 * Holds one category's SEO record, parsed from JSON by Gson.
 */
package com.landelin.core.router.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by name, so every property except catGroupId must match its JSON key exactly.
 */
@Keep
data class CategorySeoModel(
    @SerializedName("catgroupId")
    val catGroupId: Int,
    val catalogId: Int,
    val name: String,
    val longDescription: String,
    val identifier: String,
    val seoUrl: String,
    val pageType: String,
    val pageTypeValue: Int
)
