package com.landelin.shop.model

/**
 * One row of the search suggestions: a history entry, a suggested term, a category or a brand.
 * [item] is the raw suggested term, [value] the text shown (suggestions mark the part around the
 * typed term with <b></b>), [image] a category's picture and [id] a category's id.
 */
data class SearchListDataModel(
    val item: String? = null,
    val value: String? = null,
    val image: String? = null,
    val id: String? = null,
    val displayTitle: String? = value,
) {
    /** The term a tap searches for: the raw suggestion, else the shown text. */
    val suggestion: String? get() = item ?: displayTitle
}
