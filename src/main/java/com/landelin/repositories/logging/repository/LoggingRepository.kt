/*
 * Declares the suspend contract for publishing a typed, tagged log message.
 */
package com.landelin.repositories.logging.repository

import com.landelin.repositories.logging.model.LogResponse

interface LoggingRepository {
    suspend fun publishLog(type: LoggingType, tag: String, message: String): LogResponse?
}
