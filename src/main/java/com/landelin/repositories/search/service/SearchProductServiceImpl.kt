/*
 * Builds the search requests on endpoints created lazily on the product-data base URL. Suggestions
 * send the trimmed term. The barcode search packs the trimmed barcode and pageSize 1 into a JSON
 * searchVO. It URL-encodes that JSON itself, because the endpoint sends the query map already
 * encoded, and adds the channel header from resources.
 */
package com.landelin.repositories.search.service

import com.google.gson.Gson
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.product.productmodel.ProductsResponse
import com.landelin.repositories.search.model.SearchSuggestionResponse
import java.net.URLEncoder

class SearchProductServiceImpl(
    private val networkClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
) : SearchProductService {

    private val endpoints by lazy {
        networkClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_product_data_baseurl),
            clazz = SearchProductEndpoints::class.java
        )
    }

    override suspend fun getSuggestions(searchTerm: String): APIResponse<SearchSuggestionResponse> =
        endpoints.getSuggestions(searchTerm.trim())

    /**
     * Example: " 123 " becomes {"query":"123","pageSize":1}, which is then URL-encoded as UTF-8; a
     * new Gson is made on each call.
     */
    override suspend fun searchByBarcode(barcode: String): APIResponse<ProductsResponse> =
        endpoints.searchByBarcode(
            hashMapOf("searchVO" to URLEncoder.encode(Gson().toJson(mapOf("query" to barcode.trim(), "pageSize" to 1)), "UTF-8")),
            mapOf("channel" to resourceProvider.getString(R.string.api_searchVO_channel))
        )
}
