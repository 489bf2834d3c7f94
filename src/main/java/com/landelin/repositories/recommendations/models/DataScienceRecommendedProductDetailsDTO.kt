package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

/**
 * One line of the shopper's cart or order: the product and how many.
 */
@Keep
data class DataScienceRecommendedProductDetailsDTO(
    val product: DataScienceRecommendedProductDTO,
    val quantity: Int?
)
