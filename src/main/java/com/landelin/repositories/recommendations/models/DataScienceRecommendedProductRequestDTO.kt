package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

/**
 * The request model for getting recommended products.
 */
@Keep
data class DataScienceRecommendedProductRequestDTO(
    val experimentName: String,
    val maximumNumberOfProducts: Int? = null,
    val useDefaultExperiment: Boolean,
    val parameterOverrides: DataScienceRecommendedProductParamsDTO,
    val userEvent: DataScienceRecommendedProductUserEventDTO
)
