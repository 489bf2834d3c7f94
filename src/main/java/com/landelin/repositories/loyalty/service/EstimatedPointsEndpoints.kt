/*
 * Declares the Retrofit endpoint that posts a points request to the point calculation service.
 */
package com.landelin.repositories.loyalty.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.loyalty.model.EstimatedPointsRequestDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResponseDTO
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface EstimatedPointsEndpoints {

    /**
     * This relative path is resolved against the base URL given when the client is created, and
     * the headers are supplied on each call.
     */
    @POST("myaccount/services/redirectingservice/pointcalculationservice/v1/Points/order")
    suspend fun calculateOrderPoints(@Body requestBody: EstimatedPointsRequestDTO, @HeaderMap headers: Map<String, String>): APIResponse<EstimatedPointsResponseDTO>
}
