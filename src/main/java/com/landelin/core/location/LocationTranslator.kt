/*
 * Contract for turning coordinates, or the device's last location, into a postal code.
 */
package com.landelin.core.location

interface LocationTranslator {
    suspend fun getZipCodeFromLocation(locationInfo: LocationInfo): String?
    suspend fun getLastKnownZipCode(): LastKnownZipcode
}
