/*
 * Forwards recommendation calls to Retrofit endpoints that are built on first use. The two GET
 * calls first drop query entries whose value is null. The data-science call passes its placement
 * map and body through unchanged. The two fetch methods return the endpoint's APIResponse as is,
 * while sendRecommendationData discards it.
 */
package com.landelin.repositories.recommendations.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductRequestDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductResponseDTO
import com.landelin.repositories.recommendations.models.RecommendationsResponseDTO

class ProductRecommendationServiceImpl(
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient
) : ProductRecommendationService {

    /**
     * Built on the first call of any method, so the base URL resource is read only once a request
     * is made; every later call reuses this instance.
     */
    private val endpoints: ProductRecommendationEndpoints by lazy {
        networkClient.create(
            resourceProvider.getString(R.string.recommendations_base_url),
            ProductRecommendationEndpoints::class.java,
            false
        )
    }

    /**
     * Retrofit's QueryMap refuses null values, so they are filtered out first; e.g. {url=/p,
     * scheme=null} sends only url.
     */
    override suspend fun getRecommendations(queryParams: Map<String, String?>): APIResponse<RecommendationsResponseDTO> =
        endpoints.getRecommendations(queryParams.withoutNullValues())

    override suspend fun sendRecommendationData(queryParams: Map<String, String?>) {
        // Data collection is fire-and-forget: the reply, success or not, is not used.
        endpoints.sendRecommendationData(queryParams.withoutNullValues())
    }

    /**
     * Unlike the other two calls, this map is not filtered; its Any values are sent as given.
     */
    override suspend fun getDataScienceRecommendations(
        headers: Map<String, Any>,
        request: DataScienceRecommendedProductRequestDTO
    ): APIResponse<DataScienceRecommendedProductResponseDTO> =
        endpoints.getDataScienceRecommendations(headers, request)

    /**
     * A LinkedHashMap keeps the caller's key order in the query string; e.g. {a=1, b=null, c=3}
     * gives {a=1, c=3}, and an empty or all-null map gives an empty map.
     */
    private fun Map<String, String?>.withoutNullValues(): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }
}
