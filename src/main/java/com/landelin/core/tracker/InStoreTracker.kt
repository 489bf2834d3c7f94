/*
 * Contract for detecting whether the device is inside a store, published as observable location
 * state.
 */
package com.landelin.core.tracker

import com.landelin.core.models.StoreLocationInfo
import kotlinx.coroutines.flow.StateFlow

interface InStoreTracker {

    val storeName: String

    fun initialize()

    fun singleLocationTrackRelativeToNearbyGeofences()

    val locationInfoFlow: StateFlow<StoreLocationInfo>
}
