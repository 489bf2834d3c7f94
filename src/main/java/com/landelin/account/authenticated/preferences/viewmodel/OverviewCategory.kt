/*
 * A category row under a preference id; options and the nested subList default to empty.
 */
package com.landelin.account.authenticated.preferences.viewmodel

data class OverviewCategory(
    val id: Int,
    val name: String,
    val preferenceId: Int,
    val options: String = "",
    val subList: List<OverviewCategory> = listOf(),
)
