package com.landelin.reusuableui.storelocator.viewmodel

import com.landelin.reusuableui.storelocator.ui.StoreListState

/**
 * What the reservation store picker shows: the app bar title, the store list state and the state
 * of the bottom button.
 */
data class StoreContentReservationUiState(
    val title: String,
    val storeListState: StoreListState,
    val buttonState: SetStoreReservationButtonState,
) {
    val appBarTitle: String
        get() = title
}
