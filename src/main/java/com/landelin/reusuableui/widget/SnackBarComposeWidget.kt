/*
 * Renders a custom snackbar from SnackBarCustomHostState.currentData: its visible flag decides
 * whether the content is on screen, and its key marks a new item that restarts the effects.
 * SnackBarComposeWidget may vibrate when an item shows and passes a dismiss callback down to
 * SnackBarContentAnimated. SnackBarContentAnimated slides SnackBarContent in from below and starts
 * an auto-dismiss timer based on the item's duration and the accessibility settings.
 * SnackBarContent draws the title and, when a label exists, an action text that dismisses and then
 * reports actionType. The host state is the shared source of truth, and every dismissal path calls
 * the same onDismiss.
 */
package com.landelin.reusuableui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.landelin.core.utils.VibrationUtil
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SnackBarComposeWidget(
    snackBarCustomHostState: SnackBarCustomHostState,
    hasVibration: Boolean = false,
    onActionPerformed: (SnackAction) -> Unit = {},
) {
    val context = LocalContext.current
    val show = snackBarCustomHostState.currentData.visible
    // Keyed on both key and show, so this runs for each new item and also when the same item
    // becomes visible again; on a hide it reruns, but the show check skips the vibration.
    LaunchedEffect(snackBarCustomHostState.currentData.key, show) {
        if (show && hasVibration) {
            VibrationUtil.vibrate(context, 100L)
        }
    }
    // Dismissal replaces currentData with a copy that changes only visible to false, so key stays
    // the same and the timer effect keyed on key in SnackBarContentAnimated is not relaunched.
    SnackBarContentAnimated(
        visible = show,
        onDismiss = { snackBarCustomHostState.currentData = snackBarCustomHostState.currentData.copy(visible = false) },
        snackBarCustomHostState = snackBarCustomHostState, onActionPerformed = onActionPerformed
    )
}

@Composable
fun SnackBarContent(
    modifier: Modifier = Modifier,
    snackBarCustomHostState: SnackBarCustomHostState,
    colorTitle: Int = R.color.app_white,
    colorButton: Int = R.color.app_white,
    colorBackground: Int = R.color.app_black,
    onDismiss: () -> Unit,
    onActionPerformed: (SnackAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clipped full-height Box centres the rounded row vertically within the padded column.
        Box(
            modifier = Modifier
                .clipToBounds()
                .fillMaxHeight(),
            Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        colorResource(id = colorBackground),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(16.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = snackBarCustomHostState.currentData.title,
                    color = colorResource(id = colorTitle),
                    style = appFonts.subHead1,
                )
                // The action text is composed only when the label is non-empty, so items without
                // an action show just the title, spread by SpaceBetween.
                if (snackBarCustomHostState.currentData.actionLabel.isNotEmpty()) {
                    // Remembered so the same source survives recompositions; with indication null
                    // the tap shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // The caller's modifier is applied only to this action text, not to the outer
                    // Column or Row.
                    Text(
                        modifier = modifier
                            .padding(start = 24.dp)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // onDismiss runs before the action callback, so the handler
                                // already sees currentData with visible set to false.
                                onDismiss()
                                if (snackBarCustomHostState.currentData.actionLabel.isNotEmpty()) {
                                    onActionPerformed(snackBarCustomHostState.currentData.actionType)
                                }
                            },
                        text = snackBarCustomHostState.currentData.actionLabel,
                        color = colorResource(id = colorButton),
                        style = appFonts.headline3,
                    )
                }
            }
        }
    }
}

@Composable
fun SnackBarContentAnimated(
    visible: Boolean,
    snackBarCustomHostState: SnackBarCustomHostState,
    onDismiss: () -> Unit,
    onActionPerformed: (SnackAction) -> Unit
) {
    // initialOffsetY returns the full content height, so the snackbar starts one height below its
    // place and rises over 300 ms; the exit drops it the same distance in 200 ms.
    val enterTransaction = slideInVertically(
        animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = EaseOut),
        initialOffsetY = { it }
    )
    val exitTransaction = slideOutVertically(
        animationSpec = tween(durationMillis = 200, delayMillis = 0, easing = EaseIn),
        targetOffsetY = { it }
    )
    val scope: CoroutineScope = rememberCoroutineScope()
    val accessibilityManager = LocalAccessibilityManager.current
    // The wrapper itself has no transition; the slide comes from animateEnterExit on the inner
    // Box, and AnimatedVisibility keeps the content composed until that exit finishes.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.wrapContentHeight(),
        enter = EnterTransition.None,
        exit = ExitTransition.None,
    ) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .wrapContentSize()
                .animateEnterExit(
                    enter = enterTransaction,
                    exit = exitTransaction
                ),
            Alignment.BottomCenter
        ) {
            SnackBarContent(
                snackBarCustomHostState = snackBarCustomHostState,
                onDismiss = onDismiss,
                onActionPerformed = onActionPerformed
            )
        }
    }

    // Restarts the auto-dismiss timer whenever a new snackbar is shown.
    LaunchedEffect(snackBarCustomHostState.currentData.key) {
        // Cancels the coroutines this remembered scope launched for earlier items, so an old timer
        // cannot hide a newer snackbar.
        scope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        // visible is the value from the composition where key changed; if visible later turns true
        // under the same key, no timer starts.
        if (visible) {
            scope.launch {
                val duration: SnackbarDuration = snackBarCustomHostState.currentData.duration
                val hasAction = snackBarCustomHostState.currentData.actionLabel.isNotEmpty()
                // For example, Short gives 2000 ms and Long gives 10000 ms before any
                // accessibility adjustment.
                val timeout = when (duration) {
                    SnackbarDuration.Short -> 2000L
                    SnackbarDuration.Long -> 10000L
                    SnackbarDuration.Indefinite -> Long.MAX_VALUE
                }
                // The accessibility service may extend the timeout, and containsControls is true
                // only when an action label exists. Without a manager, the raw timeout is used.
                val finalTimeout =
                    accessibilityManager?.calculateRecommendedTimeoutMillis(
                        originalTimeoutMillis = timeout,
                        containsIcons = true,
                        containsText = true,
                        containsControls = hasAction
                    ) ?: timeout
                // With Indefinite, the Long.MAX_VALUE timeout keeps this coroutine suspended until
                // it is cancelled, so the item closes through the action or another change to
                // currentData.
                delay(finalTimeout)
                onDismiss()
            }
        }
    }
}
