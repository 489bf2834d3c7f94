// Stand-in for the device-risk SDK's data identifiers (not served by any registry): only the
// members this app calls.
package com.belnevio.sse.datacollection.providers

import android.location.Location
import com.belnevio.sse.datacollection.snapshots.models.DisplayInfo
import kotlinx.serialization.json.JsonArray

/**
 * Names one datum and the type of its value.
 */
class DataIdentifier<T>(val name: String) {
    override fun toString() = name
}

object DataIdentifiers {
    /** Every display of the device. */
    val DISPLAY_INFO = DataIdentifier<List<DisplayInfo>>("display_info")
    /** CDMA base station latitude in degrees. */
    val TELEPHONY_CELL_TOWER_LATITUDE = DataIdentifier<Double>("telephony_cell_tower_latitude")
    /** CDMA base station longitude in degrees. */
    val TELEPHONY_CELL_TOWER_LONGITUDE = DataIdentifier<Double>("telephony_cell_tower_longitude")
    /** GSM cell id. */
    val TELEPHONY_CELL_TOWER_ID = DataIdentifier<Int>("telephony_cell_tower_id")
    /** GSM location area code. */
    val TELEPHONY_LOCAL_AREA_CODE = DataIdentifier<Int>("telephony_local_area_code")
    val LOCATION_LAST_KNOWN_GPS = DataIdentifier<Location>("location_last_known_gps")
    val LOCATION_LAST_KNOWN_NETWORK = DataIdentifier<Location>("location_last_known_network")

    /**
     * Identifiers of whole logs made by one provider.
     */
    object LogIDs {
        val SPOOF_HISTORY_LOGS = DataIdentifier<JsonArray>("spoof_history_logs")
    }
}
