/*
 * Fetches a size chart over the network: a lazily built endpoint client for the host read from
 * resources gets a query map holding fixed page type and chain values plus the caller's name.
 */
package com.landelin.repositories.pdp.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R

class ProductSizeChartServiceImp(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider
) : ProductSizeChartService {

    /**
     * Built on first use, so the host string is read only once per instance.
     */
    private val networkClientSizeChart: ProductSizeChartEndpoints by lazy {
        apiClient.createService(
            resourceProvider.getString(R.string.surrogate_host),
            ProductSizeChartEndpoints::class.java, false
        )
    }

    override suspend fun getSizeChart(name: String): ProductSizeChartV2DTO {
        val requestParams = mutableMapOf<String, String>()

        requestParams["pageType"] = "size-chart"
        requestParams["name"] = name
        requestParams["chain"] = "dsg"

        return networkClientSizeChart.getSizeChart(requestParams)
    }


}
