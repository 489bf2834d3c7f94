package com.landelin.core.models

/**
 * Where the shopper is relative to the stores' geofences, as reported by the in-store tracker.
 * Unknown until a tracking request has answered.
 */
sealed class StoreLocationInfo {
    object Unknown : StoreLocationInfo()
    object NotInStore : StoreLocationInfo()
    object LocationPermissionNotEnabled : StoreLocationInfo()

    /**
     * storeId is the matched geofence's external id, which is the store number.
     */
    data class CurrentlyInsideStore(val storeId: String) : StoreLocationInfo()
}
