package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep

/**
 * The search request of a product list page, sent to the search service as JSON ("searchVO").
 * [filter] maps a facet key to its selected values; [selectedSort] is the sort id ("0" or null is
 * the default order).
 */
@Keep
data class ProductsFilterRequest(
    val pageNumber: Int = 0,
    val pageSize: Int = 50,
    val storeNumber: String? = null,
    val familyId: String? = null,
    val query: String? = null,
    val searchType: String? = null,
    val filter: HashMap<String, Array<String>?>? = null,
    val selectedSort: String? = null,
    val isFromSuperFamily: Boolean? = null,
    val superFamilyId: String? = null,
) {
    val searchTerm: String? get() = query
    val selectedFilters: HashMap<String, Array<String>?>? get() = filter
}
