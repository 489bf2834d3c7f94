/*
 * Shows a modal dialog where the user picks one string from a list of radio-style rows, with a
 * done button and a cancel button. The composable keeps no selection state of its own. It draws
 * the checked mark from the `selected` argument and reports every row tap, dismissal and button
 * press through `onAction` as an `AlertDialogWidgetAction`. The caller must therefore store the
 * choice and pass it back as `selected` before the mark moves. A preview renders the dialog with
 * three sample items.
 */
package com.landelin.reusuableui.widget

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.AppFonts

/**
 * Rows are matched to `selected` by string equality, so duplicate entries in `frequencyList` show
 * as checked together and report the same value. A null `selected` leaves every row unchecked.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("RestrictedApi")
@Composable
fun AlertWithOptionsDialog(
    frequencyList: List<String>,
    title: String,
    positiveButtonText: String,
    negativeButtonText: String,
    modifier: Modifier = Modifier,
    selected: String? = null,
    onAction: (AlertDialogWidgetAction) -> Unit = {},
) {
    // Back press and a tap outside both send `OnDismiss`, the same action the cancel button sends,
    // so the caller cannot tell these three apart. The dialog stays on screen for as long as the
    // caller keeps composing it.
    Dialog(
        onDismissRequest = { onAction(AlertDialogWidgetAction.OnDismiss) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,

        ),
    ) {
        // The caller's `modifier` is applied here, on the outer surface, ahead of the size and
        // semantics modifiers.
        Surface(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                // Expose test tags as resource ids for UI automation
                .semantics { testTagsAsResourceId = true },
            shape = MaterialTheme.shapes.medium,
            color = Color.White,
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.white), RectangleShape)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The test tag lets UI tests find the title, and the surface's semantics setting
                // exposes it as a resource id.
                Text(
                    text = title,
                    color = colorResource(id = R.color.dark_gray),
                    style = AppFonts.title,
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("email_frequency_dialog_title")
                )
                // One row is built per entry in list order. An empty list leaves only the title
                // and the two buttons.
                frequencyList.forEach {
                    // The whole row is clickable, so a tap on the text or on the padding sends the
                    // same `OnOptionSelected` with that row's string.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onAction(AlertDialogWidgetAction.OnOptionSelected(selectedOption = it)) }
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // `onCheckedChange` ignores the new checked value and always sends
                        // `OnOptionSelected`. Tapping an option that is already checked re-sends
                        // it instead of clearing it. For example, with `selected = "item1"`, a tap
                        // on item1 sends `OnOptionSelected("item1")` again.
                        IconToggleButton(
                            checked = selected == it, onCheckedChange = { _ -> onAction(AlertDialogWidgetAction.OnOptionSelected(selectedOption = it)) },
                            modifier = Modifier.size(24.dp)) {
                            // The icon comes from the same equality check as `checked`, so the
                            // drawable and the toggle state always agree for a given `selected`.
                            Image(
                                painter = painterResource(id = if (selected == it) R.drawable.ic_radio_button_checked else R.drawable.ic_radio_button_unchecked),
                                contentDescription = ""
                            )
                        }

                        Text(
                            text = it,
                            modifier = Modifier.padding(start = 16.dp),
                            color = colorResource(id = R.color.blue_bg_button),
                            style = AppFonts.body,
                        )
                    }
                }
                // `align(Alignment.End)` pushes the button pair to the right edge of the column,
                // and the buttons sit side by side in that order.
                Row(
                    modifier = Modifier.align(Alignment.End),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // `OnDoneOption` carries no option, so the caller has to use the last value it
                    // received from `OnOptionSelected`, or its own `selected`.
                    Button(
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.white),
                        ),
                        modifier = Modifier
                            .testTag("done_button"),
                        onClick = {
                            onAction(AlertDialogWidgetAction.OnDoneOption)
                        },
                    ) {
                        Text(
                            text = positiveButtonText,
                            color = colorResource(id = R.color.dark_blue),
                            style = AppFonts.button,
                        )
                    }

                    // This button sends the same `OnDismiss` as the back press and the tap
                    // outside.
                    Button(
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.white),
                        ),
                        modifier = Modifier
                            .testTag("cancel_button"),
                        onClick = {
                            onAction(AlertDialogWidgetAction.OnDismiss)
                        },
                    ) {
                        Text(
                            text = negativeButtonText,
                            color = colorResource(id = R.color.dark_blue),
                            style = AppFonts.button,
                        )
                    }

                }
            }
        }
    }
}

/**
 * The preview starts with item1 checked. `onAction` keeps its empty default, so taps in the
 * preview change nothing.
 */
@Preview(showBackground = true, heightDp = 400)
@Composable
private fun DefaultAlertPreview() {

    AlertWithOptionsDialog(
        frequencyList = listOf("item1", "item2", "Item3"),
        title = "Title",
        negativeButtonText = "Cancel",
        positiveButtonText = "Done",
        selected = "item1"
    )
}
