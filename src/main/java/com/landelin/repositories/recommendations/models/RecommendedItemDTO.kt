package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

/**
 * One product of a recommendation scheme. Prices are strings such as "1,299.99".
 */
@Keep
data class RecommendedItemDTO(
    val id: String?,
    val name: String?,
    val imageURL: String?,
    val url: String?,
    val maxMapPrice: String?,
    val minOfferPrice: String?,
    val maxOfferPrice: String?
)
