/*
 * Defines the points calculation call the repository uses, which returns the wrapped API response
 * as is.
 */
package com.landelin.repositories.loyalty.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.loyalty.model.EstimatedPointsRequestDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResponseDTO

interface EstimatedPointsService {

    suspend fun calculatePoints(requestDTO: EstimatedPointsRequestDTO): APIResponse<EstimatedPointsResponseDTO>
}
