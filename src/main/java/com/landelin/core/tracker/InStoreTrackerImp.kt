/*
 * Resolves whether the device is in a store through the Radar SDK and publishes the result as a
 * StoreLocationInfo state flow, which starts at Unknown. initialize should run first so that Radar
 * is set up with the API key from resources. Each tracking request starts a one-shot track and a
 * verified track together. Both callbacks match the user's geofences by the same rule and write to
 * the same flow, so whichever completes last sets the value. Only the one-shot callback maps error
 * statuses to states.
 */
package com.landelin.core.tracker

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import com.landelin.core.R
import com.landelin.core.logger.Logger
import com.landelin.core.models.StoreLocationInfo
import com.landelin.core.providers.ResourceProvider
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Lint's location-permission check is suppressed; permission failures are handled through the
 * returned status instead.
 */
@SuppressLint("MissingPermission")
class InStoreTrackerImp(
    private val application: Application,
    private val resourceProvider: ResourceProvider
) : InStoreTracker {

    override var storeName: String = ""
        private set

    /**
     * Private mutable backing state; callers only see the read-only view below.
     */
    private val locationInfo: MutableStateFlow<StoreLocationInfo> =
        MutableStateFlow(StoreLocationInfo.Unknown)
    override val locationInfoFlow: StateFlow<StoreLocationInfo> = locationInfo

    override fun singleLocationTrackRelativeToNearbyGeofences() {
        // This query location is used to identify the nearby store
        Radar.trackOnce { status: Radar.RadarStatus, location: Location?, events: Array<RadarEvent>?, user: RadarUser? ->
            when (status) {
                Radar.RadarStatus.SUCCESS -> {
                    val targetGeotag = resourceProvider.getString(R.string.geofence_tag)
                    // The first geofence whose tag contains "store" and whose description contains
                    // the geofence_tag string wins; a null user or geofence list means NotInStore.
                    val matched = user?.geofences?.find { geofence ->
                        geofence.tag.orEmpty().contains("store") && geofence.description?.contains(targetGeotag) == true
                    }?.externalId
                    if (matched != null) {
                        locationInfo.value = StoreLocationInfo.CurrentlyInsideStore(matched)
                    } else {
                        locationInfo.value = StoreLocationInfo.NotInStore
                    }
                }

                Radar.RadarStatus.ERROR_PERMISSIONS -> {
                    locationInfo.value = StoreLocationInfo.LocationPermissionNotEnabled
                }

                else -> {
                    // Any other status is logged by name and resets the state to Unknown.
                    Logger.logError(this::class.java.simpleName, status.name)
                    locationInfo.value = StoreLocationInfo.Unknown
                }
            }
        }

        // Verified location track, matched against the nearby store geofences
        Radar.trackVerified(true) { status, token ->
            if (status != Radar.RadarStatus.SUCCESS) return@trackVerified
            // A null token or user leaves matched null, which is reported as NotInStore.
            val user = token?.user
            val targetGeotag = resourceProvider.getString(R.string.geofence_tag)
            // Same rule as the one-shot path: find stops at the first geofence whose tag contains
            // "store" and whose description matches. If that geofence has a null externalId, the
            // result is NotInStore even when a later geofence would also have matched.
            val matched = user?.geofences?.find { geofence ->
                geofence.tag.orEmpty().contains("store") && geofence.description?.contains(targetGeotag) == true
            }?.externalId

            if (matched != null) {
                locationInfo.value = StoreLocationInfo.CurrentlyInsideStore(matched)
            } else {
                locationInfo.value = StoreLocationInfo.NotInStore
            }
        }
    }

    override fun initialize() {
        val apiKey = resourceProvider.getString(R.string.radar_api_key)
        Radar.initialize(application.applicationContext, apiKey)

    }

}
