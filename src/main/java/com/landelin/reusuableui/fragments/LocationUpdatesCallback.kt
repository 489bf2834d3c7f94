package com.landelin.reusuableui.fragments

import com.landelin.core.location.LocationInfo
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * The callback we provide to the [FusedLocationProviderClient] to receive the last known location
 * when it's available.
 */
class LocationUpdatesCallback constructor(private val fragment: BaseLocationEnabledFragment) :
    LocationCallback() {

    /**
     * lastLocation may be null, and the coordinates then fall back to 0.0, 0.0. Updates are
     * removed after the first result, so each start normally yields one fix even though the
     * request allows 10.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        fragment.onLocationUpdated(
            locationInfo = LocationInfo(
                latitude = locationResult.lastLocation?.latitude ?: 0.0,
                longitude = locationResult.lastLocation?.longitude ?: 0.0
            )
        )

        // We only need to stop the location updates once we've received our last location.
        fragment.locationCallback?.let { fragment.fusedLocationClient?.removeLocationUpdates(it) }
    }

}
