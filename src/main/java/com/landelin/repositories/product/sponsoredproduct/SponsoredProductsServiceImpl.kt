/*
 * Sends sponsored-product calls through SponsoredProductsEndpoints and builds the placement query
 * from the slot, the page and the shopper details.
 */
package com.landelin.repositories.product.sponsoredproduct

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.product.productmodel.SponsoredProductResponse

class SponsoredProductsServiceImpl(
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient,
) : SponsoredProductsService {

    /**
     * Built on first use from the base URL string resource, so the network client is not touched
     * until a call is made.
     */
    private val endpoints by lazy {
        networkClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_environment_baseurl),
            clazz = SponsoredProductsEndpoints::class.java
        )
    }

    override suspend fun getSponsoredProducts(
        slotId: String,
        partNumbers: List<String>,
        pageSize: Int,
        storeId: String?,
        zipCode: String?,
        visitorId: String?,
    ): APIResponse<List<SponsoredProductResponse>> {
        // Insertion order is kept, so the query always starts with slotId, partNumbers and
        // pageSize. Part numbers are comma-joined: [A1, B2] gives "A1,B2", and an empty list still
        // sends an empty value.
        val query = linkedMapOf(
            "slotId" to slotId,
            "partNumbers" to partNumbers.joinToString(","),
            "pageSize" to pageSize.toString(),
        )
        storeId?.takeIf { it.isNotEmpty() }?.let { query["storeId"] = it }
        zipCode?.takeIf { it.isNotEmpty() }?.let { query["zipCode"] = it }
        visitorId?.takeIf { it.isNotEmpty() }?.let { query["visitorId"] = it }
        return endpoints.getSponsoredProducts(query)
    }

    override suspend fun sendTracker(trackerUrl: String): APIResponse<Unit> =
        endpoints.sendTracker(trackerUrl)
}
