/*
 * Declares two Retrofit suspend GET calls, each returning its model wrapped in APIResponse. The
 * store id fills the path segment, and the caller supplies query parameters and headers as maps.
 */
package com.landelin.repositories.product.services

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.pdp.model.ProductPromotionResponse
import com.landelin.repositories.product.model.PromotionsResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface ProductPromotionEndpoints {
    /**
     * With encoded = true, Retrofit sends the query values as given and does not percent-encode
     * them, so the caller must pass them already encoded, for example a bracketed comma list.
     */
    @GET("ws/WCS/v2/api/promotiondescription/{storeId}")
    suspend fun fetchPromotionDescriptions(
        @Path("storeId") storeId: String,
        @QueryMap(encoded = true) queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<PromotionsResponse>

    /**
     * Retrofit turns each Any value into text and encodes it as usual.
     */
    @GET("discount/details/v1/{storeId}")
    suspend fun fetchDiscountDetails(
        @Path("storeId") storeId: String,
        @QueryMap queryParams: Map<String, Any>,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ProductPromotionResponse>

}
