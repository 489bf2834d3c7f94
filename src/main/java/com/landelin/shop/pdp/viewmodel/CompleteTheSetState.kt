/*
 * Two UI states: hidden, with no data, or displayed with its ui model.
 */
package com.landelin.shop.pdp.viewmodel

sealed class CompleteTheSetState {
    data object HideCompleteTheSet : CompleteTheSetState()
    data class DisplayCompleteTheSet(
        val uiData: CompleteTheSetUiModel,
    ) : CompleteTheSetState()
}
