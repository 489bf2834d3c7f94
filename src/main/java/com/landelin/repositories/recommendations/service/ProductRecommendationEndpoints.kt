package com.landelin.repositories.recommendations.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductRequestDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductResponseDTO
import com.landelin.repositories.recommendations.models.RecommendationsResponseDTO
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ProductRecommendationEndpoints {

    /**
     * Recommendation slots named by the "scheme" query (";"-separated), for the page in "url".
     */
    @GET("api/v1/recommendations")
    suspend fun getRecommendations(
        @QueryMap queryParams: Map<String, String>
    ): APIResponse<RecommendationsResponseDTO>

    /**
     * Reports a page view or shopper event ("url", "event", "itemid", ...); the reply is ignored.
     */
    @GET("api/v1/recommendations/events")
    suspend fun sendRecommendationData(
        @QueryMap queryParams: Map<String, String>
    ): APIResponse<ResponseBody>

    /**
     * Frequently-bought-together products for the cart or order in the request body; the
     * placement ("placementId", "storeId", "maxNumberOfProductsToReturn", ...) is in the query.
     */
    @POST("api/v1/recommendations/data-science")
    suspend fun getDataScienceRecommendations(
        @QueryMap placementParams: Map<String, @JvmSuppressWildcards Any>,
        @Body request: DataScienceRecommendedProductRequestDTO
    ): APIResponse<DataScienceRecommendedProductResponseDTO>
}
