package com.landelin.repositories.logging.repository

import android.os.Build
import com.landelin.core.device.DeviceInformationManager

/**
 * Severity of a published log. A log is sent when the remote log level's [level] is at least the
 * log's own, so ERROR (the lowest level) is sent whenever logging is on at all.
 */
enum class LoggingType(val level: Int) {
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
}

/**
 * The device a log comes from: maker and model, with the app version.
 */
internal fun DeviceInformationManager.getDeviceInfo(): String =
    "${Build.MANUFACTURER} ${Build.MODEL} (app ${getAppVersionName()})"
