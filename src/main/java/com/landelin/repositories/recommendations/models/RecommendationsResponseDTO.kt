/*
 * Top of the recommendation response; the schemes are reached through productResonance, which may
 * be null.
 */
package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

@Keep
data class RecommendationsResponseDTO(
    val productResonance: ProductResonanceDTO?
)
