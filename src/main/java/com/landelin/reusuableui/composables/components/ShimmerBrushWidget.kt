/*
 * Builds an animated diagonal gradient for loading placeholders: an infinite transition moves one
 * float from 0 to 900 every second, and the gradient's endpoints shift by it.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun shimmerBrush(): Brush {
    // Dark, white, dark: the white middle stop is the highlight band that sweeps across.
    val shimmerColors = listOf(
        Color.Black.copy(alpha = 0.7f),
        Color.White,
        Color.Black.copy(alpha = 0.7f),
    )

    val transition: InfiniteTransition = rememberInfiniteTransition()
    // LinearEasing with Restart advances 0.9 units per millisecond, then snaps back to 0 instead
    // of reversing.
    val translateAnimation: State<Float> = transition.animateFloat(
        initialValue = 0f,
        targetValue = 900f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // Both points shift equally, keeping a fixed 3000-pixel span per axis; at value 450 the
    // gradient runs from (450,450) to (3450,3450).
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnimation.value, translateAnimation.value),
        end = Offset(translateAnimation.value + 3000f, translateAnimation.value + 3000f)
    )
}

/**
 * The placeholder brush under the name the screens call it by; the same animated brush as
 * [shimmerBrush].
 */
@Composable
fun ShimmerBrushWidget(): Brush = shimmerBrush()
