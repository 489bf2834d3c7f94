/*
 * Shows a full-screen loading overlay with a centred circular spinner. Its pointerInput block
 * catches every touch on the overlay and stops it going any further. Touches are caught in a loop
 * that waits for each pointer event in the Initial pass and marks every change in it as consumed.
 * DefaultProgressBar shows the overlay only when its flag is set and has no background of its own.
 * DefaultProgressBarWithText always shows, draws a translucent background, and adds a single line
 * of text under a smaller spinner.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Composable
fun DefaultProgressBar(gesturesDisabled: Boolean) {
    // When gesturesDisabled is false nothing is emitted, so there is neither a spinner nor any
    // blocking of touches. The flag therefore decides whether the whole overlay exists.
    if (gesturesDisabled) {
        Column(
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Consume every pointer event so nothing underneath receives touches
                    awaitPointerEventScope {
                        // The Initial pass is the first pass of dispatch, so each change is
                        // consumed before this node's later passes or its children handle it.
                        // Keying on Unit starts the coroutine once, and recomposition does not
                        // restart it.
                        var event: PointerEvent = awaitPointerEvent(PointerEventPass.Initial)

                        // The loop never ends by itself. It stops only when the pointerInput
                        // coroutine is cancelled, which happens when the composable leaves
                        // composition.
                        while (true) {
                            val changes: List<PointerInputChange> = event.changes
                            for (change: PointerInputChange in changes) {
                                // Marks the change as consumed, so handlers that check whether a
                                // change was already consumed will skip it.
                                change.consume()
                            }
                            event = awaitPointerEvent(PointerEventPass.Initial)
                        }
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.reusable_ui_color_white),
                strokeWidth = 4.dp
            )
        }
    }
}

@Composable
fun DefaultProgressBarWithText(text: String) {
    // Uses the same touch-consuming loop as DefaultProgressBar, but this overlay has no flag and
    // is always shown. The background colour at 0.6 alpha dims the content behind it without
    // hiding it.
    Column(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Consume every pointer event so nothing underneath receives touches
                awaitPointerEventScope {
                    var event: PointerEvent = awaitPointerEvent(PointerEventPass.Initial)

                    while (true) {
                        val changes: List<PointerInputChange> = event.changes
                        for (change: PointerInputChange in changes) {
                            change.consume()
                        }
                        event = awaitPointerEvent(PointerEventPass.Initial)
                    }
                }
            }
            .background(color = colorResource(id = R.color.reusable_ui_background).copy(alpha = 0.6f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinner is fixed at 20dp, which keeps it small next to the label.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = colorResource(id = R.color.reusable_ui_color_primary),
            strokeWidth = 4.dp
        )
        // With maxLines = 1, a long message is cut to a single line instead of growing the
        // overlay.
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(id = R.color.reusable_ui_color_black),
            style = appFonts.label2,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
