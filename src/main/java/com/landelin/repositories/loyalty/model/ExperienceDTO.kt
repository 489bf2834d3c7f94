/*
 * A plain data holder with three required fields, kept from code shrinking.
 */
package com.landelin.repositories.loyalty.model

import androidx.annotation.Keep

@Keep
data class ExperienceDTO(
    val swimlane: Int,
    val dih: String,
    val whereabouts: String
)
