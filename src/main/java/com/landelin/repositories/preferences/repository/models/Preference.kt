/*
 * One preference, with its nullable categories and the id of its first category.
 */
package com.landelin.repositories.preferences.repository.models

data class Preference(
    val id: Int,
    val name: String,
    val description: String,
    val categories: List<Category?>?,
    val firstCategoryId: Int
)
