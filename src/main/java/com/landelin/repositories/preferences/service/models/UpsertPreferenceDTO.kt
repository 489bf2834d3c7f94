/*
 * Pairs one chosen option id with its category id, and both are required.
 */
package com.landelin.repositories.preferences.service.models

import androidx.annotation.Keep

@Keep
data class UpsertPreferenceDTO(
    val optionId: Int,
    val categoryId: Int,
)
