/*
 * Holds one category's nullable option list and its nested child categories.
 */
package com.landelin.repositories.preferences.repository.models

data class Category(
    val id: Int,
    val name: String,
    val description: String,
    val options: MutableList<Option?>?,
    val categories: List<Category?>?
)
