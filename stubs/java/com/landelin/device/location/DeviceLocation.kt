// Stand-in for the device position that Play services' fused location provider reports (the
// provider needs the Play services app, which this host lacks): the last fix the platform's
// LocationManager holds, which whoever drives the app sets (on Robolectric, ShadowLocationManager).
// Only what the app calls.
package com.landelin.device.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

object DeviceLocation {

    /** The last fix of an enabled provider (GPS first, then network); null when location is off or none has one. */
    @SuppressLint("MissingPermission")
    fun lastFix(context: Context): Location? {
        val manager = context.getSystemService(LocationManager::class.java) ?: return null
        if (!manager.isLocationEnabled) return null
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
            .firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
    }
}
