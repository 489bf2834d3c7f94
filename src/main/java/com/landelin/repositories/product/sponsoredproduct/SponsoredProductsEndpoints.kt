package com.landelin.repositories.product.sponsoredproduct

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.productmodel.SponsoredProductResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The sponsored-products ad service: placements for a slot, and the tracking beacons it hands out.
 */
@JvmSuppressWildcards
interface SponsoredProductsEndpoints {
    @GET("api/v1/sponsored-products")
    suspend fun getSponsoredProducts(
        @QueryMap queryMap: Map<String, String>,
    ): APIResponse<List<SponsoredProductResponse>>

    /**
     * Impression and click trackers are full URLs given by the ad service; a beacon is a plain GET.
     */
    @GET
    suspend fun sendTracker(@Url url: String): APIResponse<Unit>
}
