package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

/**
 * The shopper event the recommendations are asked for. purchaseTransaction is only sent with the
 * "purchase-complete" event.
 */
@Keep
data class DataScienceRecommendedProductUserEventDTO(
    val visitorId: String,
    val eventName: String,
    val cartItemDetails: List<DataScienceRecommendedProductDetailsDTO>,
    val purchaseTransaction: DataScienceRecommendedPurchaseTransactionDTO? = null
)
