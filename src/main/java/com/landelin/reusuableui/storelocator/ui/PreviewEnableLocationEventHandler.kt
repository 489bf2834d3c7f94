/*
 * Renders a design-time preview of the reservation store list when location is off. The list state
 * is no stores found, with an empty store list, the no-locations message, the location icon and
 * its description. The button is set to ask the user to enable location. Events go to a handler
 * that ignores them, so the preview needs no view model.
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
private fun PreviewReservationStoreListUIEnableLocation() {
    ReservationStoreListUI(
        storeContentReservationUiState = StoreContentReservationUiState(
            title = "Enable Location Service",
            storeListState = StoreListState.OnNoStoresFound(
                stores = ArrayList(),
                msgResId = R.string.findstore_no_locations,
                iconResId = R.drawable.parkingorderstore_locationiconsvg,
                descriptionResId = R.string.findstore_no_location_icon
            ),
            buttonState = SetStoreReservationButtonState.ENABLE_LOCATION
        ),
        modifier = Modifier,
        onEvent = PreviewEnableLocationEventHandler
    )
}
