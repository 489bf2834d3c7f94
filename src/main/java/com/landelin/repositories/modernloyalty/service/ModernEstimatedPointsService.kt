/*
 * Abstraction for estimating an order's loyalty points. Callers pass only the request body, and
 * the implementation supplies the endpoint and the headers.
 */
package com.landelin.repositories.modernloyalty.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.loyalty.model.ModernEstimatedPointsResponseDTO

import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsRequestDTO

interface ModernEstimatedPointsService {
    suspend fun estimatePoints(requestBody: ModernEstimatedPointsRequestDTO): APIResponse<ModernEstimatedPointsResponseDTO>
}
