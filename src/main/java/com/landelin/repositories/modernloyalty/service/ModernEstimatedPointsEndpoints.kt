/*
 * Declares the HTTP contract for estimating an order's points: one suspend POST that sends the
 * request DTO as the body with headers supplied by the caller, and returns the wrapped response
 * DTO.
 */
package com.landelin.repositories.modernloyalty.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.loyalty.model.ModernEstimatedPointsResponseDTO
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsRequestDTO
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ModernEstimatedPointsEndpoints {

    @POST("myaccount/services/redirectingservice/pointcalculationservice/v2/Points/order")
    suspend fun estimatePoints(
        @Body requestBody: ModernEstimatedPointsRequestDTO,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernEstimatedPointsResponseDTO>

}
