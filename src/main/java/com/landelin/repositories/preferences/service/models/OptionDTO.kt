/*
 * Option data from the service. toCategory requires id, value and description, and turns a missing
 * imageName into an empty string.
 */
package com.landelin.repositories.preferences.service.models

import androidx.annotation.Keep

@Keep
data class OptionDTO(
    val id: Int?,
    val value: String?,
    val description: String?,
    val imageName: String?,
)
