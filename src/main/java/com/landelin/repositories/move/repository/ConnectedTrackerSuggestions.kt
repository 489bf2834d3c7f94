/*
 * Sealed result type; OnSuggestionsAvailable wraps a list of suggestion strings.
 */
package com.landelin.repositories.move.repository

sealed class ConnectedTrackerSuggestions {
    data class OnSuggestionsAvailable(
        val suggestions: List<String>
    ) : ConnectedTrackerSuggestions()
}
