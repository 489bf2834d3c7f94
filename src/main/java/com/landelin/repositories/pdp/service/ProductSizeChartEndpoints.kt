package com.landelin.repositories.pdp.service

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Size chart pages of the content host (pageType, name and chain go as query parameters).
 */
@JvmSuppressWildcards
interface ProductSizeChartEndpoints {
    @GET("api/v1/content/pages")
    suspend fun getSizeChart(@QueryMap params: Map<String, String>): ProductSizeChartV2DTO
}
