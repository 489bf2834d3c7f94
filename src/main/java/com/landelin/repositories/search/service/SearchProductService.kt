/*
 * The search calls as the repository sees them. Each returns the endpoint's APIResponse, so the
 * caller decides what a failure means.
 */
package com.landelin.repositories.search.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.productmodel.ProductsResponse
import com.landelin.repositories.search.model.SearchSuggestionResponse

interface SearchProductService {
    suspend fun getSuggestions(searchTerm: String): APIResponse<SearchSuggestionResponse>

    /** Products whose SKU carries the scanned [barcode]. */
    suspend fun searchByBarcode(barcode: String): APIResponse<ProductsResponse>
}
