/*
 * Retrofit declarations for search suggestions and the barcode product search. The barcode query
 * map is marked encoded, so its values go out as given and the caller must URL-encode them.
 */
package com.landelin.repositories.search.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.search.model.SearchSuggestionResponse
import com.landelin.repositories.product.productmodel.ProductsResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Query

interface SearchProductEndpoints {
    /**
     * searchTerm is a plain query parameter, which Retrofit URL-encodes itself.
     */
    @GET("api/v1/search/suggestions")
    suspend fun getSuggestions(
        @Query("searchTerm") searchTerm: String,
    ): APIResponse<SearchSuggestionResponse>

    /** The product search, asked with a scanned barcode as its query. */
    @GET("api/v1/products/search")
    suspend fun searchByBarcode(
        @QueryMap(encoded = true) queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ProductsResponse>
}
