/*
 * Returns a diagonal linear-gradient brush that moves, driven by an infinite transition that reads
 * a float from 900 to 3900 in 1000 ms. The value grows linearly and then jumps back to the start.
 * Each time the value changes, the brush's start and end points shift. For example, at 900 the
 * gradient runs from (900,900) to (3900,3900), and at 3900 it runs from (3900,3900) to
 * (6900,6900). Mirror tiling repeats the colour ramp beyond both ends.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/**
 * Combinable brush for achieving the shimmer gradient effect throughout the app
 */
@Composable
fun shimmerBrush() : Brush{

    //states of the reusable shimmer component
    val shimmerState = rememberInfiniteTransition().animateFloat(
        initialValue = 900f,
        targetValue = 3900f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, delayMillis = 0, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // There are three stops: the middle stop is Color.e, and both outer stops are Color.d at 0.7
    // alpha, so the ramp is symmetric.
    val shimmerColors = listOf(
        Color.d.copy(alpha = 0.7f), Color.e, Color.d.copy(alpha = 0.7f)
    )

    //diagonal gradient following the animated offset, mirrored beyond its ends
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(shimmerState.value, shimmerState.value),
        end = Offset(shimmerState.value + 3000f, shimmerState.value + 3000f),
        tileMode = TileMode.Mirror
    )
}
