package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

/**
 * The request model for getting recommended products.
 */
@Keep
data class DataScienceRecommendedProductRequestDTO(
    val filter: String,
    val validateOnly: Boolean,
    val params: DataScienceRecommendedProductParamsDTO,
    val userEvent: DataScienceRecommendedProductUserEventDTO
)
