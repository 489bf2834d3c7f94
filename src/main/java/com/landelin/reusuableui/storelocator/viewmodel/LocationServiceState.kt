/*
 * Location outcomes the store locator reports to its observers.
 */
package com.landelin.reusuableui.storelocator.viewmodel

enum class LocationServiceState {
    LOCATION_SERVICE_DISABLED,
    LOCATION_PERMISSION_DISABLED,
    LOCATION_ENABLED,
    LOCATION_ERROR
}
