/*
 * A sealed set of reservation entry states, so exhaustive when checks must handle hidden,
 * open-draw and entered, won-or-lost draw cases.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.shop.pdp.widget.ReservationEntryMethodUiState

sealed interface ReservationEntryStatusUiState {
    data object DoNotShow: ReservationEntryStatusUiState
    data class OpenDraw(val uiState: ReservationEntryMethodUiState) : ReservationEntryStatusUiState
    data class DrawEnteredWonOrLost(val entryMethodsState: DrawEntryMethodUiState): ReservationEntryStatusUiState
}
