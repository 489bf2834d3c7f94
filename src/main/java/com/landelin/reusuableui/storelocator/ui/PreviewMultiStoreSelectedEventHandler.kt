package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState

/**
 * Previews a ready store list with multi-select allowed and the set-store button enabled; unlike
 * the other ready-list previews, it passes a non-empty hint and instruction.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewReservationMultiStoreListUIStoreSelected() {
    val storeItems = sampleStoreItems(
        selectionHint = "Choose up to 3 stores",
        instruction = "Stores Near Your Location",
        allowMultiSelect = true
    )

    ReservationStoreListUI(
        storeContentReservation = StoreContentReservationUiState(
            title = "Enable Location Service",
            storeListState = StoreListState.OnStoresReady(stores = storeItems),
            buttonState = SetStoreReservationButtonState.SET_STORE_ENABLED
        ),
        modifier = Modifier,
        event = PreviewMultiStoreSelectedEventHandler
    )
}
