package com.landelin.reusuableui.storelocator.viewmodel

/**
 * The store locator's bottom button: hidden, "set my store" enabled or disabled, or "enable location".
 */
enum class SetStoreButtonState {
    SET_STORE_HIDDEN,
    SET_STORE_ENABLED,
    SET_STORE_DISABLED,
    ENABLE_LOCATION,
}
