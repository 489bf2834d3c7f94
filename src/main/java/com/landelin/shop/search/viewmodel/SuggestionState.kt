/*
 * Suggestion states the search screen renders: loading, a hidden panel, or ready suggestions.
 */
package com.landelin.shop.search.viewmodel

import com.landelin.shop.model.SearchSuggestionsModel

/** States of the search-as-you-type suggestions. */
sealed interface SuggestionState {
    object OnLoading : SuggestionState

    object OnHide : SuggestionState

    data class OnDataReady(val suggestions: SearchSuggestionsModel) : SuggestionState
}
