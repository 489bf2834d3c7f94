package com.landelin.shop.model.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the product list hands to the filter screen: the search term, the filter groups applied so
 * far, the chosen sort, the category, the store, the current result count and the store facet
 * (facetStore) the filter requests keep.
 */
@Parcelize
data class AppliedFilterModel(
    val searchKeyWord: String? = null,
    val filterList: List<FilterModel>? = null,
    val selectedSort: String? = null,
    val categoryID: String? = null,
    val storeId: String? = null,
    val numberOfProducts: String? = null,
    val facet: String? = null,
) : Parcelable
