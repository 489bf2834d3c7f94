package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState

/**
 * Same empty OnNoStoresFound shape as the enable-location preview, swapping in the error title,
 * message, icon and description while keeping the ENABLE_LOCATION button state.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewReservationStoreListUILocationError() {
    ReservationStoreListUI(
        storeContentReservation = StoreContentReservationUiState(
            title = "Error",
            storeListState = StoreListState.OnNoStoresFound(
                stores = ArrayList(),
                noLocationMessageStringRes = R.string.findstore_error_message,
                locationDrawableIconRes = R.drawable.parkingorderstore_locationerrorsvg,
                locationIconContentDescriptionRes = R.string.findstore_error_icon
            ),
            buttonState = SetStoreReservationButtonState.ENABLE_LOCATION
        ),
        modifier = Modifier,
        event = PreviewLocationErrorEventHandler
    )
}
