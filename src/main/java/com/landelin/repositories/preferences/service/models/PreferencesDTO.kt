/*
 * Wrapper around a nullable list of preference DTOs, which @Keep protects from code shrinking.
 */
package com.landelin.repositories.preferences.service.models

import androidx.annotation.Keep

@Keep
data class PreferencesDTO(
    val preferences: List<PreferenceDTO>?,
)
