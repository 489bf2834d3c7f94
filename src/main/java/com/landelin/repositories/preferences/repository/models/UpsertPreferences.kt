/*
 * Request body holding the option and category pairs to save, kept by @Keep.
 */
package com.landelin.repositories.preferences.repository.models

import androidx.annotation.Keep

@Keep
data class UpsertPreferences(
    val preferences: List<UpsertPreference>
)
