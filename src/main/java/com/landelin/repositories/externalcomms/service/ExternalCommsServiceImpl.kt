/*
 * Sends delete, fetch and submit requests for text updates through an endpoints interface that is
 * created on first use. Each request carries the map from buildHeaders, and the endpoint's result
 * is returned as is.
 */
package com.landelin.repositories.externalcomms.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.externalcomms.endpoint.ExternalCommsEndpoints
import com.landelin.repositories.externalcomms.model.dto.TextUpdateRequestDTO

class ExternalCommsServiceImpl(
    private val networkClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
) : ExternalCommsService {

    /**
     * The first read of value creates the endpoints, reading api_base_url at that moment, and
     * every later call reuses that instance.
     */
    private val networkService: Lazy<ExternalCommsEndpoints> = lazy {
        networkClient.createService(
            resourceProvider.getString(R.string.api_base_url),
            ExternalCommsEndpoints::class.java,
            false,
        )
    }

    /**
     * buildHeaders runs again on each call, so every request reads the header strings from
     * resources afresh.
     */
    override suspend fun deleteTextUpdate(id: String) =
        networkService.value.deleteTextUpdate(id, buildHeaders(resourceProvider))

    override suspend fun fetchTextUpdate(storeId: String) =
        networkService.value.fetchTextUpdate(storeId, buildHeaders(resourceProvider), "")

    override suspend fun submitTextUpdate(body: TextUpdateRequestDTO) =
        networkService.value.submitTextUpdate(buildHeaders(resourceProvider), body)
}
