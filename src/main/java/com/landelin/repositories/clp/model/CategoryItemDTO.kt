/*
 * Gson-deserialized category node whose fields may all be null; the JSON keys seoUrl and childVOs
 * fill the renamed properties, and children nest recursively as the same type.
 */
package com.landelin.repositories.clp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryItemDTO(
        val note: String?,
        val identifier: String?,
        val pageTypeValue: String?,
        val published: Boolean?,
        @SerializedName("seoUrl")
        val seoTokenNtk: String?,
        val categoryId: String?,
        val name: String?,
        @SerializedName("childVOs")
        val childCategories: List<CategoryItemDTO>?
)
