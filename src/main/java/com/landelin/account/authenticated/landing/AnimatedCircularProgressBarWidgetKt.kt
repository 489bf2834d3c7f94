/*
 * Draws a 45dp progress ring in Compose: a full circle plus an arc swept clockwise from the top,
 * its length set by a 0–100 value held in an Animatable. CustomCircularProgress picks the two
 * colors and starts the animation in a LaunchedEffect, and the Canvas reads animatable.value each
 * frame so the arc follows it. With canAnimate, the arc first sweeps to 100 in the cyan or orange
 * accent, snaps to zero, swaps colors, then animates to progress. AnimatedCircularProgressBar only
 * forwards its arguments in a different order.
 */
package com.landelin.account.authenticated.landing

import com.landelin.account.R
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun CustomCircularProgress(
    progress: Float,
    inverse: Boolean,
    colorProgressBg: Color,
    colorPointImg: Color,
    canAnimate: Boolean,
    modifier: Modifier
){
    // progressBg colors the arc and progressProgress colors the full circle; both are held in
    // state so the Canvas redraws when they change.
    val progressBg = remember { mutableStateOf(colorProgressBg) }
    val progressProgress = remember { mutableStateOf(colorPointImg) }

    val isAnimationFinished = remember { mutableStateOf(value = false) }
    // The remembered Animatable is also the LaunchedEffect key, so each effect runs once while
    // this composable stays in the tree, and a later change of progress does not restart it.
    val animatable = remember { Animatable(0f) }
    val center = remember { mutableStateOf(Offset.Zero) }

    if(canAnimate) {
        progressBg.value = colorResource(if(inverse) R.color.ac_cyan else R.color.ac_orange)

        // runs a full sweep first, then resets and animates to the actual progress
        LaunchedEffect(animatable){
            animateProgress(animatable, 100f)
            animatable.snapTo(0f)
            // The flag is set after the snap to zero, so the colors swap while the arc is empty
            // and before the second sweep.
            isAnimationFinished.value = true
            animateProgress(animatable, progress)
        }

        if(isAnimationFinished.value) {
            progressProgress.value = if(inverse) colorResource(R.color.ac_cyan) else colorResource(R.color.ac_orange)
            progressBg.value = colorProgressBg
        }
    } else {
        progressBg.value = colorProgressBg
        progressProgress.value = colorPointImg

        LaunchedEffect(animatable){
           // A progress of zero or below snaps straight to 0 with no animation.
           if(progress > 0) { animateProgress(animatable, progress) } else { animatable.snapTo(0.toFloat()) }
        }
    }

    Box(
        modifier = modifier
            .size(45.dp),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier
            .fillMaxSize(),
        ){
            val boxHeight  = this.size.height
            val boxWidth  = this.size.width
            // The stroke is an eighth of the width, for example 90px wide gives 11.25px.
            val circleStroke = boxWidth/8
            center.value = Offset(boxWidth / 2, boxHeight / 2)

            // creating circular background
            drawCircle(
                color = progressProgress.value,
                radius = 55f,
                center = center.value,
                style = Stroke(circleStroke)
            )

            // creating radius circle
            val radius = 110f

            // creating radius progress
            val progressRadius = ((animatable.value * 360) / 100)
            // Progress maps to degrees as value × 360 / 100, so 55 gives 198°. The sweep starts at
            // -90°, which is 12 o'clock. The 110px square box is centered, so the arc's 55px
            // radius lies on the background circle.
            drawArc(
                progressBg.value,
                startAngle = -90f,
                sweepAngle = progressRadius,
                useCenter = false,
                topLeft = Offset(
                    x = (boxWidth-radius)/2,
                    y = (boxHeight-radius)/2,
                ),
                size = Size(radius,radius),
                style = Stroke(width = circleStroke, cap = StrokeCap.Round)
            )
        }
    }


}

suspend fun animateProgress(animatable: Animatable<Float, AnimationVector1D>, progress: Float) {
    // Runs for 2000 ms with no delay. It suspends until the target is reached, so the steps in the
    // effect run one after another.
    animatable.animateTo(progress, animationSpec = tween(2000,0, FastOutLinearInEasing))
}

@Preview
@Composable
fun Preview(){
    // Previews the animated path at 55 with the orange accent.
    CustomCircularProgress(55F, inverse = false, colorProgressBg = Color.LightGray, colorPointImg = Color.Red, canAnimate = true, modifier = Modifier)
}

/**
 * The points ring of the card: the member's progress in progressColor, the point marker in
 * pointColor; isGold draws the ring in the gold member's accent, and canAnimate plays the sweep.
 */
@Composable
fun AnimatedCircularProgressBar(
    modifier: Modifier,
    progress: Float,
    isGold: Boolean,
    progressColor: Color,
    pointColor: Color,
    canAnimate: Boolean,
) = CustomCircularProgress(progress, isGold, progressColor, pointColor, canAnimate, modifier)
