/*
 * Pairs one option id with its category id, and @Keep stops shrinkers from removing it.
 */
package com.landelin.repositories.preferences.repository.models

import androidx.annotation.Keep

@Keep
data class UpsertPreference(
    val optionId: Int,
    val categoryId: Int
)
