/*
 * Builds an animated diagonal gradient brush for shimmer placeholders. An infinite transition
 * moves a float from 0 to 900 each second and then restarts. Every new value yields a fresh linear
 * gradient whose start and end points shift together along the diagonal. Being composable, it must
 * be called during composition.
 */
package com.landelin.shop.widget

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun createShimmerBrush(): Brush {
    // Gray, light gray, then gray, all at 30% alpha, puts a lighter band between two darker edges.
    val shimmerColors = listOf(
        Color.Gray.copy(alpha = 0.3f),
        Color.LightGray.copy(alpha = 0.3f),
        Color.Gray.copy(alpha = 0.3f),
    )

    val transition = rememberInfiniteTransition()
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 900f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // The gradient spans 3000 on each axis. For example, at value 450 it runs from (450, 450) to
    // (3450, 3450), so the lighter band slides along the diagonal as the value rises.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnimation.value, translateAnimation.value),
        end = Offset(translateAnimation.value + 3000f, translateAnimation.value + 3000f)
    )
}

@Preview
@Composable
private fun CreateShimmerBrushPreview() {
    Spacer(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(createShimmerBrush())
    )
}
