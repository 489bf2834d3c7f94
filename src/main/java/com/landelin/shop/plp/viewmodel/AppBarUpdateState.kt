/*
 * Carries the app bar's subtitle text and whether to show an error.
 */
package com.landelin.shop.plp.viewmodel

import androidx.compose.runtime.Stable

@Stable
data class AppBarUpdateState(
    val subTitle: String,
    val displayError: Boolean
)
