// Stand-in for the device-risk SDK's DeviceIdRepository (not served by any registry): only the
// members this app calls. Each id is read from the device; one that can't be read is null.
package com.belnevio.sse.core.ids

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.provider.Settings
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.UUID

class DeviceIdRepository(
    context: Context,
    private val storage: SecurePreferencesImpl,
) {
    private val appContext = context.applicationContext ?: context

    /** Hardware address of the first Wi-Fi P2P interface. */
    suspend fun p2pAddress1(): String? = p2pAddress(0)
    suspend fun p2pAddress2(): String? = p2pAddress(1)
    suspend fun p2pAddress3(): String? = p2pAddress(2)
    suspend fun p2pAddress4(): String? = p2pAddress(3)

    /**
     * Google Services Framework id as hex, from the gservices provider.
     */
    suspend fun gsfId(): String? = runCatching {
        appContext.contentResolver.query(
            GSF_URI, null, null, arrayOf("android_id"), null
        )?.use { cursor ->
            if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                cursor.getString(1)?.toLongOrNull()?.let { java.lang.Long.toHexString(it) }
            } else null
        }
    }.getOrNull()

    /**
     * SHA-256 (hex) of the Widevine device unique id.
     */
    suspend fun drmId(): String? {
        var drm: MediaDrm? = null
        return try {
            drm = MediaDrm(WIDEVINE_UUID)
            sha256(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID))
        } catch (e: Exception) {
            null
        } finally {
            drm?.close()
        }
    }

    @SuppressLint("HardwareIds")
    suspend fun androidId(): String? =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * An id made once for this install and kept in secure storage, so it survives restarts.
     */
    suspend fun resilientId(): String = synchronized(storage) {
        storage.getString(KEY_RESILIENT_ID) ?: UUID.randomUUID().toString().also {
            storage.putString(KEY_RESILIENT_ID, it)
        }
    }

    /**
     * True when the "allow mock locations" developer setting is on.
     */
    @Suppress("DEPRECATION")
    suspend fun mockLocation(): Boolean =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ALLOW_MOCK_LOCATION) == "1"

    /**
     * The advertising id stored by setAdvertisingId, if the app has provided one.
     */
    suspend fun advertisingId(): String? = storage.getString(KEY_ADVERTISING_ID)

    fun setAdvertisingId(id: String?) = storage.putString(KEY_ADVERTISING_ID, id)

    private fun p2pAddress(index: Int): String? = runCatching {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.name.startsWith("p2p") }
            .sortedBy { it.name }
            .getOrNull(index)
            ?.hardwareAddress
            ?.joinToString(":") { "%02x".format(it) }
    }.getOrNull()

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    companion object {
        private const val KEY_RESILIENT_ID = "resilient_id"
        private const val KEY_ADVERTISING_ID = "advertising_id"
        private val GSF_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")
        private val WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    }
}
