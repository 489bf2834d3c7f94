/*
 * Describes an action button: whether it shows, its label and color resources, whether it is
 * enabled, its click callback and its text style, each with a default. The getters below expose
 * these same constructor values under other names.
 */
package com.landelin.reusuableui.widget

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

data class ActionButtonInfo (
    val showActionButton: Boolean = false,
    @StringRes val actionButtonTextRes: Int = R.string.action_button_label,
    val enableActionButton: Boolean = true,
    @ColorRes val actionButtonColor: Int = R.color.colorButtonEnabled,
    val actionButtonClickCallback: () -> Unit = {},
    val actionButtonTextStyle: TextStyle = appFonts.defaultTextStyle()
) {
    // Read-only names the app bar's action button reads.
    val isVisible: Boolean get() = showActionButton
    val textRes: Int get() = actionButtonTextRes
    val colorRes: Int get() = actionButtonColor
    // Text color also reads actionButtonColor, the same resource that colorRes returns.
    val textColorRes: Int get() = actionButtonColor
    val isClickable: Boolean get() = enableActionButton
    val onClick: () -> Unit get() = actionButtonClickCallback
    val textStyle: TextStyle get() = actionButtonTextStyle
    // Padding is fixed rather than a constructor parameter, so copy() cannot change it, and a new
    // PaddingValues is built on each read.
    val padding: PaddingValues get() = PaddingValues(horizontal = 8.dp, vertical = 5.dp)
}
