package com.landelin.repositories.preferences.repository.models

/**
 * categories can be null, while firstCategoryId is always present.
 */
internal data class Preference(
    val id: Int,
    val name: String,
    val description: String,
    val categories: ArrayList<Category>?,
    val firstCategoryId: Int
)
