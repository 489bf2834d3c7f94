/*
 * Renders a design-time preview of the store list's error case, titled Error. It uses the same
 * no-stores-found state as the location-off preview, with an empty store list, but shows the error
 * message, the location-error icon and that icon's description instead. The button still offers to
 * enable location. Events go to a handler that drops them.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState

@Preview(showBackground = true)
@Composable
private fun PreviewReservationStoreListUILocationError() {
    ReservationStoreListUI(
        storeContentReservationUiState = StoreContentReservationUiState(
            title = "Error",
            storeListState = StoreListState.OnNoStoresFound(
                stores = ArrayList(),
                msgResId = R.string.findstore_error_message,
                iconResId = R.drawable.parkingorderstore_locationerrorsvg,
                descriptionResId = R.string.findstore_error_icon
            ),
            buttonState = SetStoreReservationButtonState.ENABLE_LOCATION
        ),
        modifier = Modifier,
        onEvent = PreviewLocationErrorEventHandler
    )
}
