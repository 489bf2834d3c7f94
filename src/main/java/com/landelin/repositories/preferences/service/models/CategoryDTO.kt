/*
 * Category data as received from the service. Every field is nullable and is checked later by
 * toCategory.
 */
package com.landelin.repositories.preferences.service.models

import androidx.annotation.Keep

@Keep
data class CategoryDTO(
    val id: Int?,
    val name: String?,
    val description: String?,
    val options: List<OptionDTO>?,
    val categories: List<CategoryDTO>?,
)
