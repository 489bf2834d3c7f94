package com.landelin.reusuableui.storelocator.viewmodel

/**
 * Value object representing the full immutable state of a search TextField.
 *
 * @property query      Current text in the search field.
 * @property isFocused  Whether the search field is currently focused.
 * @property isError    Whether the last search attempt triggered an error.
 */
data class SearchBarState(
    val query: String = "",
    val isFocused: Boolean = false,
    val isError: Boolean = false,
)
