/*
 * Models drops UI state as either some DropsUiContent or nothing.
 */
package com.landelin.reusuableui.composables.components

sealed class DropsUiState {
    data class HasContent(val content: DropsUiContent) : DropsUiState()
    data object NoContent : DropsUiState()
}
