package com.landelin.reusuableui.widget

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.TextStyle
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * By default the button is hidden yet enabled, and its click callback does nothing until one is
 * supplied.
 */
data class ActionButtonInfo (
    val showActionButton: Boolean = false,
    @StringRes val actionButtonTextRes: Int = R.string.action_button_label,
    val enableActionButton: Boolean = true,
    @ColorRes val actionButtonColor: Int = R.color.colorButtonEnabled,
    val actionButtonClickCallback: () -> Unit = {},
    val actionButtonTextStyle: TextStyle = appFonts.defaultTextStyle()
)
