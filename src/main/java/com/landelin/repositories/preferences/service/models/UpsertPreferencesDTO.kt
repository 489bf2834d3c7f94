/*
 * Batch of option and category pairs. Unlike the read models, this list is non-null.
 */
package com.landelin.repositories.preferences.service.models

import androidx.annotation.Keep

@Keep
data class UpsertPreferencesDTO(
    val preferences: List<UpsertPreferenceDTO>,
)
