package com.landelin.repositories.recommendations.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductRequestDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductResponseDTO
import com.landelin.repositories.recommendations.models.RecommendationsResponseDTO

interface ProductRecommendationService {

    suspend fun getRecommendations(queryParams: Map<String, String?>): APIResponse<RecommendationsResponseDTO>

    /**
     * Keys with a null value are left out of the request.
     */
    suspend fun sendRecommendationData(queryParams: Map<String, String?>)

    /**
     * headers are the placement parameters of the request.
     */
    suspend fun getDataScienceRecommendations(
        headers: Map<String, Any>,
        request: DataScienceRecommendedProductRequestDTO
    ): APIResponse<DataScienceRecommendedProductResponseDTO>
}
