/*
 * Immutable state for an address list screen, grouping the checkbox flags, the title and the
 * continue button's progress state.
 */
package com.landelin.reusuableui.composables.model

import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState

data class AddressListUIState(
    val isCheckboxContainerEnabled: Boolean,
    val isShippingSameAsBilling: Boolean,
    val title: String,
    val continueButtonState: ProgressIndicatorButtonUiState
)
