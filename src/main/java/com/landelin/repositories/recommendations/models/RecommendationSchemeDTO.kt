package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

/**
 * One recommendation slot: scheme is the slot name asked for (e.g. "home1_rr"), explanation its
 * title.
 */
@Keep
data class RecommendationSchemeDTO(
    val scheme: String?,
    val explanation: String?,
    val items: List<RecommendedItemDTO>?
)
