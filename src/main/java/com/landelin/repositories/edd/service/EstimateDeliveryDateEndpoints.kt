package com.landelin.repositories.edd.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.edd.EstimatedDeliveryDateResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface EstimateDeliveryDateEndpoints {
    /**
     * Query: skus (comma-joined), zipCode, and seoUrl of the product page asking.
     */
    @GET("api/v1/edd")
    suspend fun getEstimatedDeliveryDates(
        @QueryMap queryMap: Map<String, String>,
    ): APIResponse<EstimatedDeliveryDateResponse>
}
