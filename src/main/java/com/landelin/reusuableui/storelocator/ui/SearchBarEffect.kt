/*
 * Sealed, so a when over these effects can be exhaustive without an else branch.
 */
package com.landelin.reusuableui.storelocator.ui

/**
 * Effects emitted by the search bar.
 */
sealed interface SearchBarEffect {
    /**
     * The query text is carried as-is, with no trimming or validation here.
     */
    data class OnQueryChange(val query: String) : SearchBarEffect
    data class OnSearchClick(val query: String) : SearchBarEffect
    data object OnClearClick : SearchBarEffect
    data object OnLocationClick : SearchBarEffect
    data class OnSearchFocusChange(val isFocused: Boolean) : SearchBarEffect
    data object OnSearchQueryError : SearchBarEffect
}
