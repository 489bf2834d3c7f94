/*
 * Holds the four suggestion lists, each empty by default, and exposes three of them under a second
 * name.
 */
package com.landelin.shop.model

import com.landelin.repositories.recommendations.models.ProductItem

/** The search-as-you-type sections: top products, suggested terms, categories and brands. */
data class SearchSuggestionsModel(
    val products: List<ProductItem> = emptyList(),
    val searchList: List<SearchListDataModel> = emptyList(),
    val searchListCat: List<SearchListDataModel> = emptyList(),
    val brands: List<SearchListDataModel> = emptyList(),
) {
    /**
     * Returns the same products list; nothing is copied or filtered.
     */
    val popularCategories: List<ProductItem> get() = products
    /**
     * The same searchList instance, under the name the suggestion section uses.
     */
    val suggestions: List<SearchListDataModel> get() = searchList
    val categories: List<SearchListDataModel> get() = searchListCat
}
