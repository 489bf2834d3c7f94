package com.landelin.reusuableui.storelocator.viewmodel

/**
 * What started the last store search; it picks the not-found header and the set-store button state.
 */
sealed interface LastSearchOrigin {
    data object OnInitializing : LastSearchOrigin
    data object OnLocationAvailableSearch : LastSearchOrigin
    data object OnStoreSelectedZipCodeSearch : LastSearchOrigin
    data object OnUserInputZipCodeSearch : LastSearchOrigin
}
