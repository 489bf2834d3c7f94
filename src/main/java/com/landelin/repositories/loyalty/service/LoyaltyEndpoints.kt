package com.landelin.repositories.loyalty.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.loyalty.model.EstimatedPointsRequestDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResponseDTO
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface LoyaltyEndpoints {

    /**
     * Relative path, resolved against the loyalty base URL given when the client is created.
     */
    @POST("api/v1/loyalty/points/estimate")
    suspend fun estimatePoints(
        @Body requestBody: EstimatedPointsRequestDTO,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<EstimatedPointsResponseDTO>
}
