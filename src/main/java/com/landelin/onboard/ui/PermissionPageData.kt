/*
 * Holds the data for one permission onboarding page: a step count, composable main content, an
 * info image with description, and lists of icon and text resource ids.
 */
package com.landelin.onboard.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

data class PermissionPageData(
    val stepCount: Int,
    val mainContent: @Composable () -> @JvmSuppressWildcards Unit,
    @DrawableRes val infoImage: Int,
    val infoImageContentDescription: String,
    val infoIcons: List<Int>,
    val iconInfoDescription: List<Int>
) {
    /**
     * These getters return the constructor values unchanged under other names, so they add no
     * separate storage.
     */
    val imageResId: Int get() = infoImage
    val imageDescription: String get() = infoImageContentDescription
    val iconResIds: List<Int> get() = infoIcons
    val textResIds: List<Int> get() = iconInfoDescription
}
