/*
 * Two fulfilment choices, ship to home or in-store pickup reservation, each carrying the same
 * title and disclaimer text fields.
 */
package com.landelin.shop.pdp.viewmodel

sealed class StoreReservationUIState {

    data class ShipToHome(
        val shippingInformationTitle: String,
        val disclaimer: String
    ) : StoreReservationUIState()

    data class PickUpInStoreReservation(
        val shippingInformationTitle: String,
        val disclaimer: String
    ) : StoreReservationUIState()
}
