/*
 * Renders a design-time preview of a ready store list with stores already picked. Because
 * sampleStoreItems is called with multi-select on, the first two of its three stores start
 * selected. That matches the SET_STORE_ENABLED button state. The header text is passed empty, and
 * events go to a handler that ignores them.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState

@Preview(showBackground = true)
@Composable
private fun PreviewReservationStoreListUIStoreSelected() {
    ReservationStoreListUI(
        storeContentReservationUiState = StoreContentReservationUiState(
            title = "Enable Location Service",
            storeListState = StoreListState.OnStoresReady(sampleStoreItems(selectionHint = "", instruction = "", allowMultiSelect = true)),
            buttonState = SetStoreReservationButtonState.SET_STORE_ENABLED
        ),
        modifier = Modifier,
        onEvent = PreviewStoreSelectedEventHandler
    )
}
