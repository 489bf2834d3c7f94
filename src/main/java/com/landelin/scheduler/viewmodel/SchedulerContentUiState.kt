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
)
