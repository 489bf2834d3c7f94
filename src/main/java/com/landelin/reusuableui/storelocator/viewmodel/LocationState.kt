package com.landelin.reusuableui.storelocator.viewmodel

import com.landelin.reusuableui.enums.GPSState

/**
 * Location state shown by the store locator's search bar; [status] reads the same [state].
 */
data class LocationState(val state: GPSState = GPSState.UNKNOWN) {
    val status: GPSState
        get() = state
}
