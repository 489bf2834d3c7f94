package com.landelin.reusuableui.storelocator.viewmodel

/**
 * The reservation store picker's bottom button: loading, set store enabled or disabled, enable
 * location, or go back when no store can be picked.
 */
enum class SetStoreReservationButtonState {
    LOADING,
    SET_STORE_ENABLED,
    SET_STORE_DISABLED,
    ENABLE_LOCATION,
    GO_BACK,
}
