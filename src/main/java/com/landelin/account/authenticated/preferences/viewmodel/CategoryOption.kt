/*
 * Pairs a category id with an option id, as carried by OnOptionClicked.
 */
package com.landelin.account.authenticated.preferences.viewmodel

data class CategoryOption(
    val categoryId: Int,
    val optionId: Int,
)
