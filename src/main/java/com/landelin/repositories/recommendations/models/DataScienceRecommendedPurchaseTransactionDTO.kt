package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

/**
 * id is the order number; total the order total as given.
 */
@Keep
data class DataScienceRecommendedPurchaseTransactionDTO(
    val id: String,
    val total: String,
    val currency: String
)
