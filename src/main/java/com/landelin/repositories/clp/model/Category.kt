/*
 * Domain model of a category tree, built by the repository from backend DTOs.
 */
package com.landelin.repositories.clp.model

data class Category(
    val identifier: String,
    val pageType: PageType?,
    val subcategories: List<Category>,
    val published: Boolean,
    val name: String,
    val seoToken: String?
)
