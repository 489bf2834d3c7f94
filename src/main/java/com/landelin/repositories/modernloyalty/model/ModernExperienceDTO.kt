/*
 * Immutable value with three fields, used as the experience part of
 * ModernEstimatedPointsRequestDTO.
 */
package com.landelin.repositories.modernloyalty.model

import androidx.annotation.Keep

@Keep
data class ModernExperienceDTO(val swimlane: Int,
                               val dih: String,
                               val whereabouts: String
)
