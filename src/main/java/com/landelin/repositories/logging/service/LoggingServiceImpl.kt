package com.landelin.repositories.logging.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.logging.model.LogResponse
import com.landelin.repositories.logging.model.LoggingRequest

/**
 * Sends logs to the logging endpoint of the main back end; the client is built on first use.
 */
class LoggingServiceImpl(
    val networkClientFactory: NetworkClient,
    val resourceProvider: ResourceProvider,
) : LoggingService {

    private val endpoint: LoggingEndpoint by lazy(NetworkClientInitializer(this))

    override suspend fun sendLog(request: LoggingRequest): APIResponse<LogResponse> =
        endpoint.sendLog(request)
}
