package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Draws [content] with a dark vertical gradient over it (clear at the top, [endColor] at the
 * bottom), so text placed over a photo background stays readable.
 */
@Composable
fun GradientOverlayWidget(
    modifier: Modifier = Modifier,
    endColor: Color = Color.Black.copy(alpha = 0.8f),
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        content()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.Transparent, endColor)))
        )
    }
}
