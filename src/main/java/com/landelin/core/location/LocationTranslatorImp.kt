/*
 * Turns device coordinates into a postal code with the platform Geocoder. getLastKnownZipCode
 * checks location permission, reads the fused provider's cached last location, wraps it in
 * LocationInfo and hands it to getZipCodeFromLocation. Each missing piece along that path ends in
 * Unknown rather than an error.
 */
package com.landelin.core.location

import android.app.Application
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.core.content.ContextCompat
import com.landelin.core.base.BaseApplication
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

class LocationTranslatorImp(
    private val application: Application,
) : LocationTranslator {

    /**
     * Created once per instance and shared by both API-level branches below.
     */
    private val geocoder = Geocoder(application)
    override suspend fun getZipCodeFromLocation(locationInfo: LocationInfo): String? {
        // Exceptions thrown by the geocoder become null through getOrNull, so callers see a failed
        // lookup the same way as no match.
        val addresses = runCatching {
            val androidVersion = Build.VERSION.SDK_INT
            if (androidVersion < 33) {
                // Asks for at most one address; below API 33 the synchronous overload returns the
                // list directly.
                geocoder.getFromLocation(locationInfo.latitude, locationInfo.longitude, 1)
            } else {
                // From API 33 on, the geocoder delivers its results through a listener
                suspendCancellableCoroutine<List<Address>?> { continuation ->
                    geocoder.getFromLocation(locationInfo.latitude, locationInfo.longitude, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(result: MutableList<Address>) {
                            continuation.resume(result, null)
                        }

                        override fun onError(errorMessage: String?) {
                            // An error resumes with null, which gives the same null zipcode as an
                            // empty result.
                            continuation.resume(null, null)
                        }
                    })
                }
            }
        }.getOrNull()
        // A null list, an empty list or an address without a postalCode all yield null.
        return addresses?.firstOrNull()?.postalCode
    }

    override suspend fun getLastKnownZipCode(): LastKnownZipcode {
        // Anything other than a BaseApplication ends here as Unknown.
        val context = (application as? BaseApplication)?.applicationContext
            ?: return LastKnownZipcode.Unknown

        // Either fine or coarse permission is enough; the result is Unknown only when both are
        // denied.
        if (
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED
        ) {
            return LastKnownZipcode.Unknown
        }

        // lastLocation can complete with null when no fix is cached, and that maps to Unknown.
        val location = LocationServices.getFusedLocationProviderClient(context)
            .lastLocation
            .await()
            ?: return LastKnownZipcode.Unknown

        val locationInfo = LocationInfo(
            latitude = location.latitude,
            longitude = location.longitude,
        )

        val zipcode = getZipCodeFromLocation(locationInfo)
            ?: return LastKnownZipcode.Unknown

        return LastKnownZipcode.Known(zipcode)
    }
}
