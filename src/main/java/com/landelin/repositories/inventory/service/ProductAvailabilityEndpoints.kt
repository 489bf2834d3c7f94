package com.landelin.repositories.inventory.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.inventory.model.ProductAvailabilityResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface ProductAvailabilityEndpoints {
    /**
     * Query: skus (comma-joined), locations (comma-joined store numbers, absent for the ship-from
     * network only) and zipCode (for same-day delivery, optional).
     */
    @GET("api/v1/inventory")
    suspend fun getInventory(
        @QueryMap queryMap: Map<String, String>,
    ): APIResponse<ProductAvailabilityResponse>
}
