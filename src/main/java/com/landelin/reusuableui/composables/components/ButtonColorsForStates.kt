/*
 * Holds one button's colours for each state: normal, pressed and disabled backgrounds, text
 * colours and borders; the last three default to Color.Unspecified.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.graphics.Color

data class ButtonColorsForStates(
    val backgroundColor: Color,
    val pressedBackgroundColor: Color,
    val disabledBackgroundColor: Color,
    val enabledTextColor: Color,
    val disabledTextColor: Color,
    val borderColor: Color = Color.Unspecified,
    val pressedTextColor: Color = Color.Unspecified,
    val pressedBorderColor: Color = Color.Unspecified
)
