/*
 * A subcategory's id and name, with its options held as one string.
 */
package com.landelin.account.authenticated.preferences.viewmodel

data class ExpandedSubCategory(
    val id: Int,
    val name: String,
    val options: String,
)
