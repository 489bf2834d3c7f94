/*
 * Interface between log publishing and the Retrofit endpoint: sends one request and returns the
 * wrapped reply.
 */
package com.landelin.repositories.logging.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.logging.model.LogResponse
import com.landelin.repositories.logging.model.LoggingRequest

interface LoggingService {
    suspend fun sendLog(request: LoggingRequest): APIResponse<LogResponse>
}
