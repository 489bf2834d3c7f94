package com.landelin.repositories.search.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.search.model.SearchSuggestionResponse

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
}
