/*
 * Outcome of loading Discover or partner-brand content: entries, none, or a failure kind.
 */
package com.landelin.repositories.content.model

sealed interface DiscoverContentState {
    data class HasContent(val content: ArrayList<ContentDetail>) : DiscoverContentState

    data object NoContent : DiscoverContentState

    data object ApiError : DiscoverContentState

    data object NetworkError : DiscoverContentState
}
