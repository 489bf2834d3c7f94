/*
 * Holds the app bar's starting title, store mode flag and badge text.
 */
package com.landelin.shop.plp.viewmodel

import androidx.compose.runtime.Stable

@Stable
data class AppBarInitialState(
    val title: String = "",
    val isStoreModeEnabled: Boolean = false,
    val badgeValue: String = ""
)
