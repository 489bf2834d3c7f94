/*
 * Builds an animated diagonal grey gradient brush for shimmer placeholders and shows it on a 50 dp
 * strip in a preview. An infinite transition moves one float from 0 to 900 over 1000 ms, then
 * jumps back to 0. That value shifts both ends of a linear gradient along the diagonal, so the
 * light band appears to sweep.
 */
package com.landelin.shop.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun shimmerBrush(): Brush {
    val infiniteTransition = rememberInfiniteTransition()
    // Reading this delegated state makes the composable recompose as the value changes, returning
    // a new brush each time. At 500 ms the value is 450, so the gradient runs from (450, 450) to
    // (3450, 3450).
    val translateAnimation by infiniteTransition.animateFloat(

        //Position on canvas
        initialValue = 0f,
        targetValue = 900f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // The lighter middle colour forms one bright stripe within each 3000 px span. Mirror tiling
    // reflects the pattern past both ends, so no hard edge shows outside that span.
    val shimmerColors = listOf(
        Color.Gray.copy(alpha = 0.3f),
        Color.LightGray.copy(alpha = 0.3f),
        Color.Gray.copy(alpha = 0.3f),
    )

    //Mirror brush
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnimation, translateAnimation),
        end = Offset(translateAnimation + 3000f, translateAnimation + 3000f),
        tileMode = TileMode.Mirror
    )
}

@Composable
@Preview
fun ShimmerBrushPreview() {
    // A 50 dp full-width spacer gives the brush a visible area to animate in.
    Spacer(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(shimmerBrush())
    )
}
