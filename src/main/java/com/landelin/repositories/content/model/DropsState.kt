/*
 * Outcomes of loading drops, so callers can handle every case exhaustively with when.
 */
package com.landelin.repositories.content.model

sealed interface DropsState {
    data class HasContent(val drops: List<Drop>) : DropsState

    data object ApiError : DropsState

    data object NetworkError : DropsState

    data object NoContent : DropsState
}
