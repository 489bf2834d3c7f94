/*
 * Supplies a LoggingEndpoint on invoke by calling the outer service's client factory with the
 * configured base URL and no authentication.
 */
package com.landelin.repositories.logging.service

import com.landelin.repositories.R

internal class NetworkClientInitializer(private val outerService: LoggingServiceImpl) : () -> LoggingEndpoint {
    override fun invoke(): LoggingEndpoint {
        return outerService.networkClientFactory.create(
            baseURL = outerService.resourceProvider.getString(R.string.config_base_url),
            LoggingEndpoint::class.java,
            authRequired = false,
        )
    }
}
