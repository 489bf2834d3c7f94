package com.landelin.repositories.preferences.repository.models

/**
 * Recursive: a category may nest subcategories; either child list may be null.
 */
internal data class Category(
    val id: Int,
    val name: String,
    val description: String,
    val options: List<Option>?,
    val categories: List<Category>?
)
