package com.landelin.shop.model.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A filter group of the product list (a facet or the sort row): [attrIdentifier] is the facet key
 * of the search request, [isMultiSelect] whether several values may be chosen; the selected
 * child's title and key are kept for the group row.
 */
@Parcelize
data class FilterModel(
    var title: String? = null,
    var isMultiSelect: Boolean = false,
    var childItemList: List<FilterChildModel>? = null,
    var attrIdentifier: String? = null,
    var isExpanded: Boolean = false,
    var selectedChildTitle: String? = null,
    var selectedChildKey: String? = null,
) : Parcelable
