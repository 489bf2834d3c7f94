package com.landelin.repositories.search.model

import androidx.annotation.Keep
import com.landelin.repositories.recommendations.models.ProductItem

/**
 * Search-as-you-type answer for [searchTerm]: completed search phrases, top products, matching
 * categories and brands. Each list is null when the service leaves it out.
 */
@Keep
data class SearchSuggestionResponse(
    val searchTerm: String? = null,
    val suggestions: List<String?>? = null,
    val products: List<ProductItem>? = null,
    val categories: List<SearchCategory>? = null,
    val brands: List<String?>? = null,
)

@Keep
data class SearchCategory(
    val name: String? = null,
    val image: String? = null,
    val url: String? = null,
)
