package com.landelin.shop.model.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One value of a filter group (or one sort option): [key] is what the search request sends,
 * [childTitle] what the row shows. The filter screen flips [isSelected] and [shouldAddToChip] in
 * place and notes the group it belongs to in [parentTitle].
 */
@Parcelize
data class FilterChildModel(
    var key: String? = null,
    var childTitle: String? = null,
    var parentTitle: String? = null,
    var isSelected: Boolean? = false,
    var shouldAddToChip: Boolean? = false,
) : Parcelable
