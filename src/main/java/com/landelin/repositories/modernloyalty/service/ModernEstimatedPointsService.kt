package com.landelin.repositories.modernloyalty.service

import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsRequestDTO

interface ModernEstimatedPointsService {
    /**
     * Declared as Any, so callers must cast; the implementation returns an APIResponse.
     */
    suspend fun estimatePoints(requestBody: ModernEstimatedPointsRequestDTO): Any
}
