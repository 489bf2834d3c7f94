/*
 * Holds a chain number alongside a nullable list of preference DTOs.
 */
package com.landelin.repositories.preferences.service.models

import androidx.annotation.Keep

@Keep
data class OptionsDTO(
    val chain: Int?,
    val preferences: List<PreferenceDTO>?,
)
