/*
 * Holds the metadata for a product search: the total hit count and search term, which must always
 * be given, plus optional suggestions, per-category details, a fuzzy-match flag and search types.
 */
package com.landelin.repositories.product.model

import androidx.annotation.Keep

@Keep
data class ProductListAnalyticsDataModel(
    val totalCount: Int,
    val searchTerm: String,
    val suggestions: List<String>? = null,
    val categoryDetailsMap: HashMap<String, CategoryDetailModel>? = null,
    val fuzzyMatch: Boolean? = false,
    val searchTypes: List<String>? = null
)
