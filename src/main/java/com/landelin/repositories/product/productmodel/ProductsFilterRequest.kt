package com.landelin.repositories.product.productmodel

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The search request of a product list page, sent to the search service as JSON ("searchVO").
 * [filter] maps a facet key to its selected values; [selectedSort] is the sort id ("0" or null is
 * the default order). [chainStoreId] names the store chain whose whole assortment is searched. It is
 * Parcelable because the filter sheet hands the request back to the product list in its result.
 */
@Keep
@Parcelize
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
    val chainStoreId: String? = null,
) : Parcelable {
    val searchTerm: String? get() = query
    val selectedFilters: HashMap<String, Array<String>?>? get() = filter
}
