/*
 * Sends loyalty point-estimate requests through an endpoint interface that is created on first use
 * from the network client and a base URL read from string resources. Each call attaches partner
 * and secret key headers, also read from resources.
 */
package com.landelin.repositories.loyalty.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.buildHeaders
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.loyalty.model.EstimatedPointsRequestDTO

internal class LoyaltyServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider
): LoyaltyService {

    companion object {
        private const val USE_PERSISTENT_CACHE = false
    }

    /**
     * Created on first use, so the URL resource is read only when the first estimate is requested;
     * the same instance serves all later calls.
     */
    private val networkClient: LoyaltyEndpoints by lazy {
        apiClient.createService(
            resourceProvider.getString(R.string.api_endpoint_bloomrise_url),
            LoyaltyEndpoints::class.java,
            USE_PERSISTENT_CACHE
        )
    }

    /**
     * The headers are rebuilt on every call from the current resources, and the endpoint's
     * response is returned unchanged.
     */
    override suspend fun estimatePoints(dto: EstimatedPointsRequestDTO) =
        networkClient.estimatePoints(
            dto,
            buildHeaders(
                hashMapOf(
                    "partner_key" to resourceProvider.getString(R.string.bloomrice_partner_key),
                    "secret_key" to resourceProvider.getString(R.string.bloomrice_secret_key),
                )
            )
        )

}
