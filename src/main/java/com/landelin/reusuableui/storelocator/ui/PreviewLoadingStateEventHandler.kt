/*
 * Renders a design-time preview of the reservation store list while data loads. The list state is
 * Loading and the button state is LOADING, so both the list and the button show progress. The
 * title reuses the enable-location text, and events go to a handler that ignores them.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState

@Preview(showBackground = true)
@Composable
private fun PreviewReservationStoreLoadingState() {
    ReservationStoreListUI(
        storeContentReservationUiState = StoreContentReservationUiState(
            title = "Enable Location Service",
            storeListState = StoreListState.Loading,
            buttonState = SetStoreReservationButtonState.LOADING
        ),
        modifier = Modifier,
        onEvent = PreviewLoadingStateEventHandler
    )
}
