package com.landelin.repositories.product.services

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.productmodel.ProductsResponse
import com.landelin.repositories.product.productmodel.PromotionsResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Product search (the JSON search request goes URL-encoded in the "searchVO" query parameter)
 * and batch promotion descriptions of the product list.
 */
@JvmSuppressWildcards
interface ProductListEndpoint {
    @GET("api/v1/products/search")
    suspend fun search(
        @QueryMap(encoded = true) queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ProductsResponse>

    @GET("api/v1/promotions/{environment}")
    suspend fun fetchPromotions(
        @Path("environment") environment: String,
        @QueryMap(encoded = true) queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<PromotionsResponse>
}
