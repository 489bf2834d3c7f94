/*
 * Turns a button's UI state into a Material 3 button. Optional colour resource ids become
 * ButtonColors, and two state flags decide whether the button is enabled. The loading flag both
 * blocks the click callback and switches the content from the label to a spinner.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * A full-width button that shows [ProgressIndicatorButtonUiState.text], or a spinner while
 * loading. It takes taps only when enabled and not loading; colours come from the state's
 * [ProgressIndicatorButtonColors] when it has them.
 */
@Composable
fun ProgressIndicatorButton(
    uiState: ProgressIndicatorButtonUiState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val colors = uiState.buttonColors
    // Without state colours the theme's default button colours apply. With them, all four resource
    // ids are resolved on every recomposition, so each must name a real colour resource.
    val buttonColors = if (colors != null) {
        ButtonDefaults.buttonColors(
            containerColor = colorResource(colors.enabledBackgroundColorResId),
            contentColor = colorResource(colors.enabledButtonTextColorResId),
            disabledContainerColor = colorResource(colors.disabledBackgroundColorResId),
            disabledContentColor = colorResource(colors.disabledButtonTextColorResId),
        )
    } else {
        ButtonDefaults.buttonColors()
    }
    // Enabled when either isButtonEnabled or isClickable holds. While loading, the button can stay
    // enabled: the tap still reaches Button, but the lambda drops it and the caller's onClick
    // never runs.
    Button(
        onClick = { if (!uiState.isLoading) onClick() },
        enabled = uiState.isButtonEnabled || uiState.isClickable,
        colors = buttonColors,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
    ) {
        // The Box centres whichever child is shown, so the 20dp spinner sits in the middle of the
        // 48dp-high button, where the label would be.
        Box(contentAlignment = Alignment.Center) {
            if (uiState.isLoading) {
                // The spinner is always white. It does not take the content colour from
                // buttonColors, so it keeps that colour even when custom colours are set.
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = Color.White)
            } else {
                Text(text = uiState.text)
            }
        }
    }
}
