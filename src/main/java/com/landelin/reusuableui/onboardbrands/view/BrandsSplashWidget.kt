/*
 * Shows a brands confirmation splash: a checkmark centred above a row of two brand images, laid
 * over an overlay colour. The splash fades from full opacity to 0.1 over 1.5 seconds and then
 * calls the caller's dismiss callback. The animated composable starts a frame-driven loop once,
 * when it enters composition, and writes each sampled opacity into a float state. A graphics layer
 * reads that state to fade the static layout drawn by BrandsSplashWidget, while the preview
 * renders only that static layout.
 */
package com.landelin.reusuableui.onboardbrands.view

import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Composable
fun BrandsSplashAnimatedWidget(modifier: Modifier, onDismiss: () -> Unit) {
    // Plain remembered Long, not state: it holds the play time of the last frame so the loop can
    // offset its start by it, and writing it triggers no recomposition.
    var currentTime = remember { 0L }
    val scope = rememberCoroutineScope()

    // Flag that keeps the frame loop running; the effect flips it from false to true just before
    // the loop is launched.
    val isAnimate = remember { mutableStateOf(false) }
    // Opacity written by the frame loop and read by the graphics layer; it starts at 0, so the
    // content is invisible until the first frame is sampled.
    val alpha = remember { mutableFloatStateOf(0f) }

    // Remembered so every frame samples the same tween, which maps elapsed nanoseconds to a value
    // from 1 down to 0.1 over 1500 ms with the default easing and returns exactly 0.1 once 1500 ms
    // have passed.
    val animate = remember {
        TargetBasedAnimation(
            animationSpec = tween(durationMillis = 1500),
            typeConverter = Float.VectorConverter,
            initialValue = 1f,
            targetValue = 0.1f
        )
    }

    // Keyed on Unit, so it runs once when the widget enters composition and not again on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        launch {
            isAnimate.value = !isAnimate.value
            // Fades from 1 to 0.1 frame by frame and dismisses once the target value is reached.
            scope.launch {
                // The first frame's timestamp minus the recorded play time; with currentTime still
                // 0, the fade starts at that first frame.
                val startTime = withFrameNanos { it } - currentTime
                while (isAnimate.value || alpha.floatValue == 0.1f) {
                    val playTime = withFrameNanos { it } - startTime
                    currentTime = playTime
                    // Example: a frame 1,500,000,000 ns or more after the start returns the target
                    // 0.1, while a frame at 0 ns returns 1.
                    alpha.floatValue = animate.getValueFromNanos(currentTime)
                    // The exact float compare holds because a finished animation returns its
                    // target value unchanged; cancel() cancels this launched coroutine, so the
                    // next withFrameNanos throws and ends the loop, while onDismiss still runs
                    // first.
                    if (alpha.floatValue == 0.1f) {
                        cancel()
                        onDismiss()
                    }
                }
            }
        }
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading alpha inside the graphicsLayer block means each new value only redraws this
        // layer instead of recomposing its content.
        Box(
            modifier = modifier.graphicsLayer { this.alpha = alpha.floatValue },
            contentAlignment = Alignment.TopStart
        ) {
            BrandsSplashWidget(modifier = modifier
                .fillMaxSize()
                .background(
                    (colorResource(id = R.color.brands_overlay_color)),
                    RectangleShape
                )
            )
        }
    }
}

/**
 * Centres a checkmark above a full-width row of two images; the transparent background lets
 * whatever colour the caller applies show through.
 */
@Composable
fun BrandsSplashWidget(modifier: Modifier = Modifier) {
    Column(
        modifier
            .fillMaxSize()
            .background(Color.Transparent, RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.my_brands_ic_checkmark_white),
            contentDescription = stringResource(R.string.eplu_check_mark_desc),
            modifier = Modifier
                .wrapContentSize()
                .testTag("checkMarkIcon")
        )
        // SpaceBetween pushes the two images to opposite edges, and the test tags let UI tests
        // find each image.
        Row(
            Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes after wrapContentSize, so it adds 33 dp above and on the outer side of
            // each image.
            Image(
                painter = painterResource(id = R.drawable.my_brands_nike_membership),
                contentDescription = stringResource(R.string.eplu_nike),
                modifier = Modifier
                    .wrapContentSize()
                    .testTag("nikeMembershipImage")
                    .padding(start = 33.dp, top = 33.dp),
            )
            Image(
                painter = painterResource(id = R.drawable.my_brands_ic_dsg_score_card),
                contentDescription = stringResource(R.string.eplu_dss_scorecard),
                modifier = Modifier
                    .wrapContentSize()
                    .testTag("dsgScoreCardImage")
                    .padding(top = 33.dp, end = 33.dp),
            )
        }
    }
}

/**
 * Previews the static layout only; no fade runs and no dismiss callback is needed.
 */
@Composable
@Preview
fun PreviewBrandsSplashWidget() {
    BrandsSplashWidget()
}
