package com.landelin.repositories.modernedd.service

import com.landelin.core.network.model.APIResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface ModernEstimateDeliveryDateEndpoints {
    /** Estimates for the cart's skus to the zip code given in the query ("zipCode"). */
    @GET("api/v1/carts/{cartId}/edd")
    suspend fun getCartEstimatedDeliveryDates(
        @Path("cartId") cartId: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
    ): APIResponse<ModernEstimatedDeliveryDateResponse>

    /** Estimates for the order's skus to its delivery address. */
    @GET("api/v1/checkouts/{orderId}/edd")
    suspend fun getCheckoutEstimatedDeliveryDates(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernEstimatedDeliveryDateResponse>
}
