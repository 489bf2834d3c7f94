/*
 * Renders a design-time preview of a ready, single-select store list with nothing picked. Because
 * sampleStoreItems is called with multi-select off, none of its three stores starts selected. That
 * matches the SET_STORE_DISABLED button state. The header's title and subtitle are passed empty,
 * and events go to a handler that ignores them.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState

@Preview(showBackground = true)
@Composable
private fun PreviewReservationStoreListUINoStoreSelected() {
    ReservationStoreListUI(
        storeContentReservationUiState = StoreContentReservationUiState(
            title = "Enable Location Service",
            storeListState = StoreListState.OnStoresReady(sampleStoreItems(selectionHint = "", instruction = "", allowMultiSelect = false)),
            buttonState = SetStoreReservationButtonState.SET_STORE_DISABLED
        ),
        modifier = Modifier,
        onEvent = PreviewNoStoreSelectedEventHandler
    )
}
