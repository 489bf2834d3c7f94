/*
 * Supplies app and device facts: the app version name from the package manager, the SDK level, a
 * device id kept in the datastore, and time-zone data. The device id is read from the datastore
 * first, and only when none is stored is a new one built and saved. A new id is a SHA-1 hash of a
 * random long, written as uppercase hex. Most time methods follow the device's default zone, while
 * getZoneId returns one fixed zone.
 */
package com.landelin.core.device

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.landelin.core.preference.DatastoreManager
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

class DeviceInformationManagerImp(private val application: Application,
                                  private val datastoreManager: DatastoreManager
    ) :
    DeviceInformationManager {

    override fun getAppVersionName(): String {
        // If the package manager cannot find the app's own package, the result is an empty string
        // instead of an exception.
        return try {
            application.applicationContext.packageManager
                .getPackageInfo(application.applicationContext.packageName, 0)
                .versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    override fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    override suspend fun getDeviceId(): String {
        // first() suspends until the datastore emits once, and a null emission means no id is
        // saved yet.
        val savedDeviceId = datastoreManager.getDeviceId().first()
        val deviceId = savedDeviceId ?: run {
            val randomValue = Random().nextLong().toString()
            var digest: MessageDigest? = null
            try {
                digest = MessageDigest.getInstance("SHA-1")
            } catch (e: NoSuchAlgorithmException) {
                //Do nothing
            }

            //Create sha1hash and use it
            val sha1hash: ByteArray? = try {
                digest?.digest(randomValue.toByteArray(Charset.forName("UTF-8")))
            } catch (e: UnsupportedEncodingException) {
                //Do nothing
                null
            }


            val sb = StringBuilder()
            sha1hash?.forEach {
                // Each byte becomes two uppercase hex digits, with negative bytes shown unsigned
                // (-1 becomes "FF"), so a 20-byte SHA-1 hash gives a 40-character id.
                sb.append("%02X".format(it))
            }
            val newDeviceId = sb.toString()
            // Only a freshly generated id is persisted
            datastoreManager.saveKeyValue(newDeviceId)
            newDeviceId
        }
        return deviceId
    }

    override fun getTimeZoneOffsetMinutes(): Int {
        val tz = Calendar.getInstance().timeZone
        // The offset is taken at the current instant, so daylight saving is included; for example,
        // -18,000,000 ms at UTC-5 becomes -300 minutes.
        val gmtOffsetMillis: Int = tz.getOffset(Calendar.getInstance().time.time)
        return TimeUnit.MINUTES.convert(gmtOffsetMillis.toLong(), TimeUnit.MILLISECONDS).toInt()
    }

    override fun getZoneId(): ZoneId {
        // This zone is fixed and does not follow the device setting, unlike getLocalTime and
        // getTimeZoneId.
        return ZoneId.of("America/New_York")
    }

    override fun getLocalTime(): LocalTime {
        return LocalDateTime.now(ZoneId.systemDefault()).toLocalTime()
    }

    override fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }
}
