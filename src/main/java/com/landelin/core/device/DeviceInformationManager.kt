package com.landelin.core.device

import java.time.LocalTime
import java.time.ZoneId

/**
 * Facts about the app install and the device clock that requests and logs carry.
 */
interface DeviceInformationManager {

    fun getAppVersionName(): String

    fun getSdkVersion(): Int

    /**
     * A stable id for this install, created and stored on first use.
     */
    suspend fun getDeviceId(): String

    fun getTimeZoneOffsetMinutes(): Int

    fun getZoneId(): ZoneId

    fun getLocalTime(): LocalTime

    fun getTimeZoneId(): String
}
