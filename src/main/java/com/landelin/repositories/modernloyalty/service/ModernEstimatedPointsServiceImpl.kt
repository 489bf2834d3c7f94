/*
 * Estimates points by building the endpoint interface from the network client and a base URL read
 * from resources, then posting each request with partner and secret key headers taken from string
 * resources. The endpoint service is built once per instance and reused on later calls.
 */
package com.landelin.repositories.modernloyalty.service

import com.landelin.core.R
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.buildHeaders
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsRequestDTO

class ModernEstimatedPointsServiceImpl(
    val apiClient: NetworkClient,
    val resourceProvider: ResourceProvider
) : ModernEstimatedPointsService {

    /**
     * Lazy, so the base URL is read and the service is built only when estimatePoints first runs,
     * not at construction.
     */
    private val networkClient by lazy {
        apiClient.createService(
            resourceProvider.getString(R.string.modern_endpoint),
            ModernEstimatedPointsEndpoints::class.java,
            false
        )
    }

    companion object {
        private const val PARTNER_KEY_VALUE = "partner_key"
        private const val SECRET_KEY_VALUE = "secret_key"
    }

    override suspend fun estimatePoints(requestBody: ModernEstimatedPointsRequestDTO) =
        networkClient.estimatePoints(
            requestBody = requestBody,
            headers = hashMapOf(
                PARTNER_KEY_VALUE to resourceProvider.getString(R.string.loyalty_partner_key),
                SECRET_KEY_VALUE to resourceProvider.getString(R.string.loyalty_secret_key),
            ).buildHeaders(2),

            )
}
