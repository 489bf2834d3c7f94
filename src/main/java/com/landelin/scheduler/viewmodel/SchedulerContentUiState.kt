package com.landelin.scheduler.viewmodel

import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState

/**
 * Combines the content UI state such as list and button state.
 * @property storeListState holds the UI list state.
 * @property buttonState holds the button UI state.
 */
data class SchedulerContentUiState(
    val storeListState: SchedulerListState,
    val buttonState: SetStoreButtonState,
) {
    companion object {
        /** A fresh state: the list state and the set-store button state. */
        fun create(state: SchedulerListState, storeButtonState: SetStoreButtonState) =
            SchedulerContentUiState(state, storeButtonState)

        /** [current] with only its list state swapped; the button state stays. */
        fun withStoreListState(current: SchedulerContentUiState, state: SchedulerListState) =
            current.copy(storeListState = state)
    }
}
