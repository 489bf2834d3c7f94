/*
 * Holds the recommendation schemes of a response; the list may be null.
 */
package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

@Keep
data class ProductResonanceDTO(
    val productSchemes: List<RecommendationSchemeDTO>?
)
