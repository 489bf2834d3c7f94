package com.landelin.reusuableui.enums

/**
 * State of the device location for the store search bar and store locator: the GPS is on or off,
 * permission is missing, or not known yet. Idle, RequestRejected and PermissionDenied are the
 * states in which a tap on the location button asks again.
 */
enum class GPSState {
    UNKNOWN,
    ENABLED,
    DISABLED,
    NO_PERMISSION,
    Idle,
    RequestRejected,
    PermissionDenied,
}
