/*
 * Holds a toolbar's title and action-button flag, defaulting to empty and disabled.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

data class ToolbarState(
    val title: String = "",
    val isActionButtonEnabled: Boolean = false,
)
