/*
 * Preference data from the service. toPreference needs id, name and description, and otherwise
 * returns null.
 */
package com.landelin.repositories.preferences.service.models

import androidx.annotation.Keep

@Keep
data class PreferenceDTO(
    val id: Int?,
    val name: String?,
    val description: String?,
    val categories: List<CategoryDTO>?,
)
