// Stand-in for the device-risk SDK's DataManager (not served by any registry): only the members
// this app calls. Reads the data from the device's own services.
package com.belnevio.sse.datacollection.providers

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.display.DisplayManager
import android.location.Location
import android.location.LocationManager
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.telephony.gsm.GsmCellLocation
import com.belnevio.sse.datacollection.snapshots.models.DisplayInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Values read for a list of identifiers; an identifier that could not be read has no value.
 */
class DataResults(private val values: Map<DataIdentifier<*>, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrNull(identifier: DataIdentifier<T>): T? = values[identifier] as T?

    fun contains(identifier: DataIdentifier<*>): Boolean = values[identifier] != null
}

class DataManager(context: Context) {

    private val appContext = context.applicationContext ?: context

    /**
     * Reads every identifier; a read that throws (missing permission, no service) gives no value.
     */
    suspend fun getData(identifiers: List<DataIdentifier<*>>): DataResults = withContext(Dispatchers.IO) {
        DataResults(identifiers.associateWith { runCatching { read(it) }.getOrNull() })
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun read(identifier: DataIdentifier<*>): Any? = when (identifier) {
        DataIdentifiers.DISPLAY_INFO ->
            (appContext.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager)
                ?.displays?.map { DisplayInfo.from(it) }
        DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE ->
            // CDMA reports quarter arc-seconds; Int.MAX_VALUE means unknown.
            (cellLocation() as? CdmaCellLocation)?.baseStationLatitude
                ?.takeIf { it != Int.MAX_VALUE }?.let { it / 14400.0 }
        DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE ->
            (cellLocation() as? CdmaCellLocation)?.baseStationLongitude
                ?.takeIf { it != Int.MAX_VALUE }?.let { it / 14400.0 }
        DataIdentifiers.TELEPHONY_CELL_TOWER_ID ->
            (cellLocation() as? GsmCellLocation)?.cid?.takeIf { it != -1 }
        DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE ->
            (cellLocation() as? GsmCellLocation)?.lac?.takeIf { it != -1 }
        DataIdentifiers.LOCATION_LAST_KNOWN_GPS -> lastKnown(LocationManager.GPS_PROVIDER)
        DataIdentifiers.LOCATION_LAST_KNOWN_NETWORK -> lastKnown(LocationManager.NETWORK_PROVIDER)
        else -> null
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun cellLocation() =
        (appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.cellLocation

    @SuppressLint("MissingPermission")
    private fun lastKnown(provider: String): Location? =
        (appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.getLastKnownLocation(provider)
}
