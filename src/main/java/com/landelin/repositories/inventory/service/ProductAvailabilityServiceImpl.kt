/*
 * Builds the inventory query map from the lookup arguments and sends it through a Retrofit
 * endpoint created lazily against the environment base URL.
 */
package com.landelin.repositories.inventory.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.inventory.model.ProductAvailabilityResponse

class ProductAvailabilityServiceImpl(
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient,
) : ProductAvailabilityService {

    private val endpoints by lazy {
        networkClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_environment_baseurl),
            clazz = ProductAvailabilityEndpoints::class.java
        )
    }

    override suspend fun getInventory(
        locationIds: List<Int>,
        skuIds: List<String>,
        zipCode: String?,
    ): APIResponse<ProductAvailabilityResponse> {
        // linkedMapOf keeps insertion order, so skus comes first; an empty sku list still sends
        // skus, with an empty value.
        val query = linkedMapOf("skus" to skuIds.joinToString(","))
        // For example, [12, 40] sends locations=12,40, and an empty list leaves the key out.
        if (locationIds.isNotEmpty()) query["locations"] = locationIds.joinToString(",")
        // A null or empty zip code adds no zipCode key.
        zipCode?.takeIf { it.isNotEmpty() }?.let { query["zipCode"] = it }
        return endpoints.getInventory(query)
    }
}
