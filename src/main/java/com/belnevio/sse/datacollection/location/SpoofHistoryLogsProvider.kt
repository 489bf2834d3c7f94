package com.belnevio.sse.datacollection.location

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import com.belnevio.sse.core.ids.DeviceIdRepository
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.ext.bio
import com.belnevio.sse.ext.stripIsoControlChars
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Collects historical log data used for spoofing evaluation.
 *
 * This provider consolidates device identifiers and environmental indicators
 * (location, cell tower, display, camera) into a single [JsonArray] structure.
 *
 * ### Data Sources:
 * - **Identity:** Android ID, Advertising ID, GSF ID, DRM ID.
 * - **Environmental:** Wi-Fi/Cellular location points, placeholder MAC addresses, and camera count.
 * - **Kernel/System:** Boot ID and Factory Reset time (via /proc/ and /sys/).
 * - **Connectivity:** P2P addresses and resilient ID.
 * - **Mocking:** Detection of location mocking.
 *
 * @property appContext The application context for accessing system services.
 * @property ids [DeviceIdRepository] for accessing various unique device identifiers.
 * @property storage [SecurePreferencesImpl] secure storage.
 * @property dataManager [DataManager] instance used to fetch location, telephony and display info.
 *
 * @see DataIdentifiers.LogIDs.SPOOF_HISTORY_LOGS
 */
class SpoofHistoryLogsProvider(
    private val appContext: Context,
    private val ids: DeviceIdRepository,
    private val storage: SecurePreferencesImpl,
    private val dataManager: DataManager,
) : SingleDatumProvider<JsonArray>(
    DataIdentifiers.LogIDs.SPOOF_HISTORY_LOGS,
) {
    /**
     * Gathers all available data points and builds the provider payload.
     * Executes asynchronous collections (Drm, Gsf, P2P, ...) within a [coroutineScope].
     *
     * @return A [JsonArray] containing a single JsonObject with all resolved log entries.
     */
    override suspend fun provide(): JsonArray = coroutineScope {
        // The identifier lookups below are launched only after this returns, so this call is not
        // overlapped with them.
        val results = dataManager.getData(
            listOf(
                DataIdentifiers.DISPLAY_INFO,
                DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE,
                DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE,
                DataIdentifiers.TELEPHONY_CELL_TOWER_ID,
                DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE,
                DataIdentifiers.LOCATION_LAST_KNOWN_GPS,
                DataIdentifiers.LOCATION_LAST_KNOWN_NETWORK,
            ),
        )

        val p2pAddress1 = async { ids.p2pAddress1() }
        val p2pAddress2 = async { ids.p2pAddress2() }
        val p2pAddress3 = async { ids.p2pAddress3() }
        val p2pAddress4 = async { ids.p2pAddress4() }
        val bootId = async { getBootId() }
        // This runs inline rather than in an async block, and control characters are stripped
        // before it goes into the JSON.
        val factoryResetTime = getFactoryResetTime().stripIsoControlChars()
        val gsfId = async { ids.gsfId() }
        val drmId = async { ids.drmId() }
        val androidId = async { ids.androidId() }
        val resilientId = async { ids.resilientId() }
        val numOfCameras = async { getNumberOfCameras() }
        val mockLocation = async { ids.mockLocation() }
        // A missing GPS or network fix leaves these null, so their latitude and longitude keys are
        // written as JSON null rather than dropped.
        val location = results.getOrNull(DataIdentifiers.LOCATION_LAST_KNOWN_GPS)
        val cellLoc = results.getOrNull(DataIdentifiers.LOCATION_LAST_KNOWN_NETWORK)
        val advertisingId = async { ids.advertisingId() }

        val jsonObj = buildJsonObject {
            put("location_wifi_latitude", cellLoc?.latitude?.toString())
            put("location_wifi_longitude", cellLoc?.longitude?.toString())
            put("location_gps_latitude", location?.latitude?.toString())
            put("location_gps_longitude", location?.longitude?.toString())
            put(
                "location_cell_latitude_cdma",
                results.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE)?.toString()
            )
            put(
                "location_cell_longitude_cdma",
                results.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE)?.toString()
            )
            put(
                "location_cellid_gsm",
                results.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_ID)?.toString()
            )
            put(
                "location_areacode_gsm",
                results.getOrNull(DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE)?.toString()
            )

            // Every async child is awaited inside the builder; if any of them throws,
            // coroutineScope cancels the rest and provide fails instead of returning a partial
            // object.
            put("num_cameras", numOfCameras.await())

            // Only the first display is read. A missing display gives width and height 0, not null
            // like the location fields.
            val displayMetrics = results.getOrNull(DataIdentifiers.DISPLAY_INFO)?.firstOrNull()?.metrics

            put("screen_size_width", displayMetrics?.widthPixels ?: 0)
            put("screen_size_height", displayMetrics?.heightPixels ?: 0)


            put("boot_id", bootId.await())
            put("factory_reset_time", factoryResetTime)
            put("p2p_address_1", p2pAddress1.await())
            put("p2p_address_2", p2pAddress2.await())
            put("p2p_address_3", p2pAddress3.await())
            put("p2p_address_4", p2pAddress4.await())
            put("mock_location", mockLocation.await())
            put("ia_id_1", androidId.await())
            put("ia_id_2", advertisingId.await())
            put("ia_id_3", gsfId.await())
            put("device_id_1", drmId.await())
            put("resilient", resilientId.await())

            // MAC addresses are not collected; a fixed placeholder value is reported
            put("wifi_mac_1", "02:00:00:00:00:00")
            put("wifi_mac_2", "02:00:00:00:00:00")
            put("wifi_mac_3", "02:00:00:00:00:00")
            put("wifi_mac_4", "02:00:00:00:00:00")
            put("wifi_mac_5", "02:00:00:00:00:00")

        }


        // The array always holds exactly one object.
        JsonArray(listOf(jsonObj))
    }

    /**
     * Reads the kernel's boot identifier via a shell command.
     *
     * @return The system boot ID (at most 50 characters), or "0" if it cannot be read.
     */
    private fun getBootId(): String {
        val bootId = try {
            // Runtime.exec splits this string on whitespace and runs cat directly, without a
            // shell.
            val shellCommand = "cat /proc/sys/kernel/random/boot_id"

            val process = Runtime.getRuntime().exec(shellCommand)
            try {
                InputStreamReader(process.inputStream).use { reader ->
                    BufferedReader(reader).use { bufferedReader ->
                        val output = bufferedReader.readText().trim()
                        // Output is read to the end before waiting, so a full output pipe cannot stall
                        // the child while this thread waits.
                        process.waitFor()
                        // A boot_id is a 36-character UUID, so the 50-character cap leaves a normal
                        // value intact.
                        output.take(50)
                    }
                }
            } finally {
                process.destroy()
                process.errorStream.close()
                process.outputStream.close()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } catch (e: Exception) {
            bio(e)
            null
        }

        // "0" is returned only after an exception; empty command output comes back as an empty
        // string.
        return bootId ?: "0"
    }

    /**
     * Attempts to retrieve the last factory reset time by inspecting the file system.
     *
     * It reads the last modified timestamp of the `/sys/class/android_usb` directory.
     * @return The factory reset time in ISO 8601 format, or a default epoch time if not accessible.
     */
    private fun getFactoryResetTime(): String {
        val resetTime = try {
            val file = File("/sys/class/android_usb")
            // lastModified returns 0 when the directory is missing or unreadable, so the result is
            // the epoch in the device's time zone rather than the fallback string below.
            val lastModified = file.lastModified()

            val pattern = "yyyy-MM-dd'T'HH:mm:ssZ"
            val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
            // The Long is taken as epoch milliseconds in the default time zone. The Z pattern
            // gives an offset without a colon, so 0 on a UTC+2 device formats as
            // "1970-01-01T02:00:00+0200". Locale.ENGLISH keeps the digits ASCII.
            sdf.format(lastModified)
        } catch (e: PackageManager.NameNotFoundException) {
            "1970-01-01T00:00:00-0000"
        } catch (e: Exception) {
            bio(e)
            "1970-01-01T00:00:00-0000"
        }

        return resetTime
    }

    /**
     * Queries the Camera2 API to determine the total number of available camera devices.
     *
     * @return The count of cameras as an [Int], defaulting to 0 if an exception occurs.
     */
    private fun getNumberOfCameras(): Int {
        return try {
            // A missing or unexpected service yields null and a count of 0; a camera access
            // failure is caught below and also gives 0.
            val manager = appContext.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            // Use safe call '?.' to handle potential nulls in the manager or ID list
            manager?.cameraIdList?.size ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            0
        } catch (e: Exception) {
            bio(e)
            0 // Return integer on failure
        }
    }
}
