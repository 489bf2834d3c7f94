package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's full-width action button: [primary] picks the primary (filled blue) or secondary
 * style of [PrimaryButton] / [SecondaryButton]; [modifier] applies to the button's box.
 */
@Composable
fun AppButton(
    buttonTxt: String,
    primary: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Box(modifier = modifier) {
        if (primary) {
            PrimaryButton(buttonText = buttonTxt, enabled = enabled, onClick = onClick)
        } else {
            SecondaryButton(buttonText = buttonTxt, enabled = enabled, onClick = onClick)
        }
    }
}
