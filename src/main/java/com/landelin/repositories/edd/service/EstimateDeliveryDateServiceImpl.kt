/*
 * Implements the service on top of the Retrofit endpoint by building a query map from the
 * arguments and forwarding it.
 */
package com.landelin.repositories.edd.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.edd.EstimatedDeliveryDateResponse

class EstimateDeliveryDateServiceImpl(
    private val networkClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
) : EstimateDeliveryDateService {

    /**
     * Built on first use, so the base URL string is read and the Retrofit service created only
     * once per instance.
     */
    private val endpoints by lazy {
        networkClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_environment_baseurl),
            clazz = EstimateDeliveryDateEndpoints::class.java
        )
    }

    override suspend fun getEstimatedDeliveryDates(
        skus: List<String>,
        zipCode: String,
        seoUrl: String,
    ): APIResponse<EstimatedDeliveryDateResponse> {
        val query = linkedMapOf("skus" to skus.joinToString(","), "zipCode" to zipCode)
        // An empty seoUrl is left out of the query instead of being sent as an empty value, and
        // skus ["A", "B"] are sent as skus=A,B.
        if (seoUrl.isNotEmpty()) query["seoUrl"] = seoUrl
        return endpoints.getEstimatedDeliveryDates(query)
    }
}
