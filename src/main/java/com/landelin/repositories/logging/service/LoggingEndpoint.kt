/*
 * Retrofit declaration that posts one LoggingRequest as the request body to the logs path, with
 * the reply wrapped in APIResponse.
 */
package com.landelin.repositories.logging.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.logging.model.LogResponse
import com.landelin.repositories.logging.model.LoggingRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface LoggingEndpoint {

    @POST("api/v1/logs")
    suspend fun sendLog(@Body request: LoggingRequest): APIResponse<LogResponse>
}
