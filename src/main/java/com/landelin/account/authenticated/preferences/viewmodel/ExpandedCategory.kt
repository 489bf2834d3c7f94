/*
 * A named category with an id and its list of expanded subcategories.
 */
package com.landelin.account.authenticated.preferences.viewmodel

data class ExpandedCategory(
    val name: String,
    val id: Int,
    val subList: List<ExpandedSubCategory>,
)
