package com.landelin.repositories.loyalty.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.loyalty.model.EstimatedPointsRequestDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResponseDTO

interface LoyaltyService {

    /**
     * Sends one order-points request of the classic checkout and returns the wrapped API response.
     */
    suspend fun estimatePoints(dto: EstimatedPointsRequestDTO): APIResponse<EstimatedPointsResponseDTO>
}
