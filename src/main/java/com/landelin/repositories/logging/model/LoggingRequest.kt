package com.landelin.repositories.logging.model

import androidx.annotation.Keep

/**
 * One log entry for the logging service; logType is the LoggingType name.
 */
@Keep
data class LoggingRequest(
    val device: String,
    val deviceId: String,
    val application: String,
    val os: String,
    val logType: String,
    val data: LogData,
)
