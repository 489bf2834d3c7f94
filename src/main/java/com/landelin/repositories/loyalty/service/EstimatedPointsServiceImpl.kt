/*
 * Sends points calculation requests through a Retrofit client built by NetworkClient. The endpoint
 * proxy is created lazily from a base URL string resource. Each call attaches partner and secret
 * key headers read from resources, then posts the request DTO unchanged.
 */
package com.landelin.repositories.loyalty.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.buildHeaders
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.loyalty.model.EstimatedPointsRequestDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResponseDTO

class EstimatedPointsServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider
) : EstimatedPointsService {

    /**
     * The proxy is built once on first access, so the base URL resource is read only at that
     * point.
     */
    private val networkClient: EstimatedPointsEndpoints by lazy {
        apiClient.create(
            resourceProvider.getString(R.string.pointCalculationBaseURL),
            EstimatedPointsEndpoints::class.java,
            false
        )
    }

    override suspend fun calculatePoints(requestDTO: EstimatedPointsRequestDTO): APIResponse<EstimatedPointsResponseDTO> {
        // The headers are rebuilt on every call from the current resource values.
        val headerMap = buildHeaders(
            hashMapOf(
                "partner_key" to resourceProvider.getString(R.string.loyalty_partner_key),
                "secret_key" to resourceProvider.getString(R.string.loyalty_secret_key)
            )
        )

        return networkClient.calculateOrderPoints(requestDTO, headerMap)
    }
}
