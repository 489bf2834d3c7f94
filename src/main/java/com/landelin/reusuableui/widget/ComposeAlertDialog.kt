/*
 * Builds a reusable modal alert dialog in Compose with a title, a message and up to three text
 * buttons, and reports every button press to the caller through one onAction callback as an
 * AlertDialogEvent. ComposeAlertDialog wraps the content in a platform Dialog and a Surface, then
 * passes the buttons to ActionButtonsContainer, which either puts them in a Row or emits them
 * straight into the enclosing Column. Buttons whose text is empty are left out, and the gap after
 * a button depends on whether a later button is shown. Three previews render the stacked,
 * horizontal and reload variants.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.AppFonts

/**
 * **ComposeAlertDialog**.
 *
 * All the information needed to correctly build the ComposeAlertDialog.
 *
 * @param title Title for the alert.
 * @param description Description, what it's gonna be in the dialog.
 * @param positiveButtonText Text for the positive button.
 * @param negativeButtonText Text for the negative button.
 * @param thirdButtonText Text for the third button(optional).
 * @param horizontal It will put the buttons horizontally.
 * @param positiveColorResId Color Id for the Positive Button.
 * @param negativeColorResId Color Id for the Negative Button.
 * @param onAction List of actions that the alert dialog will have.
 *
 * */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ComposeAlertDialog(
    title: String,
    description: String,
    positiveButtonText: String,
    negativeButtonText: String,
    modifier: Modifier = Modifier,
    thirdButtonText: String = "",
    horizontal: Boolean = false,
    positiveColorResId: Int = R.color.red_primary,
    negativeColorResId: Int = R.color.neutral_gray,
    properties: DialogProperties = DialogProperties(),
    shape: Shape = MaterialTheme.shapes.medium,
    onAction: (AlertDialogEvent) -> Unit = {}
) {
    // Horizontal buttons sit in a single row and get less space below them, 8.dp, than the stacked
    // layout, which gets 16.dp.
    val bottomPadding = if (horizontal) 8.dp else 16.dp
    // A dismiss request, which DialogProperties controls (back press or a tap outside), is sent as
    // OnNegativeAction, so the caller sees it the same way as a tap on the negative button.
    Dialog(
        onDismissRequest = {
            onAction(AlertDialogEvent.OnNegativeAction)
        },
        properties = properties
    ) {
        // The Surface itself is transparent and only supplies the shape and the test-tag
        // semantics. testTagsAsResourceId exposes the testTag values below as resource IDs for UI
        // Automator style tests.
        Surface(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .semantics { testTagsAsResourceId = true },
            shape = shape,
            color = Color.Transparent,
        ) {
            // The white background on this Column is what the user sees as the dialog body. The
            // bottom padding comes from bottomPadding, so the gap under the buttons changes with
            // the layout.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = bottomPadding)
            ) {
                // The title is skipped when it is empty, but the description below is always
                // composed, even when it is empty.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(8.dp)
                            .testTag("dialog_title"),
                        color = colorResource(R.color.neutral_gray),
                        style = AppFonts.title()
                    )
                }
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("dialog_message"),
                    color = colorResource(R.color.neutral_dark_gray),
                    style = AppFonts.message()
                )
                // The modifier passed here is only used in horizontal mode, where the Row is
                // aligned to the end of the Column. In stacked mode ActionButtonsContainer ignores
                // it.
                ActionButtonsContainer(
                    horizontal = horizontal,
                    modifier = Modifier.whenCondition(horizontal) { align(Alignment.End) }
                ) {
                    // The end gap only separates buttons that sit side by side. Stacked buttons
                    // get no gap because each one is on its own line.
                    val endPadding = if (horizontal) 16.dp else 0.dp
                    // align comes from the enclosing Column's scope, which right-aligns each
                    // button when the buttons are stacked.
                    if (positiveButtonText.isNotEmpty()) {
                        TextButton(
                            onClick = { onAction(AlertDialogEvent.OnPositiveAction) },
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(end = if (negativeButtonText.isNotEmpty()) endPadding else 0.dp)
                                .testTag("positive_action_button"),
                            colors = ButtonDefaults.textButtonColors(backgroundColor = colorResource(R.color.neutral_white))
                        ) {
                            Text(
                                text = positiveButtonText,
                                color = colorResource(positiveColorResId),
                                style = AppFonts.button()
                            )
                        }
                    }
                    // The negative button gets its end gap only when a third button follows, by
                    // the same rule as the positive button.
                    if (negativeButtonText.isNotEmpty()) {
                        TextButton(
                            onClick = { onAction(AlertDialogEvent.OnNegativeAction) },
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(end = if (thirdButtonText.isNotEmpty()) endPadding else 0.dp)
                                .testTag("cancel_button"),
                            colors = ButtonDefaults.textButtonColors(backgroundColor = colorResource(R.color.neutral_white))
                        ) {
                            Text(
                                text = negativeButtonText,
                                color = colorResource(negativeColorResId),
                                style = AppFonts.button()
                            )
                        }
                    }
                    // The third button is always last, so it gets no end gap, and its text color
                    // is fixed to neutral_gray rather than taken from a parameter.
                    if (thirdButtonText.isNotEmpty()) {
                        TextButton(
                            onClick = { onAction(AlertDialogEvent.OnThirdButtonAction) },
                            modifier = Modifier
                                .align(Alignment.End)
                                .testTag("third_action_button"),
                            colors = ButtonDefaults.textButtonColors(backgroundColor = colorResource(R.color.neutral_white))
                        ) {
                            Text(
                                text = thirdButtonText,
                                color = colorResource(R.color.neutral_gray),
                                style = AppFonts.button()
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * In horizontal mode the buttons are wrapped in a Row that uses the given modifier. Otherwise
 * content is emitted directly into the caller's layout, which is the Column, and the modifier is
 * not applied.
 */
@Composable
fun ActionButtonsContainer(
    horizontal: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    if (horizontal) {
        Row(
            modifier = modifier
        ) {
            content()
        }
    } else content()
}

/**
 * Shows the default stacked layout with a title, a description and two buttons, and no third
 * button.
 */
@Preview
@Composable
private fun DefaultPreview() {
    ComposeAlertDialog(
        title = "Are you sure?",
        description = "Do you want to remove this item from your favorites list?",
        positiveButtonText = "Remove From Favourites",
        negativeButtonText = "Cancel",
    )
}

/**
 * Shows the horizontal layout with the colors swapped, so the negative "Delete" button is red and
 * the positive "Cancel" button is gray, with the large shape.
 */
@Preview
@Composable
fun HorizontalButtonsPreview() {
    ComposeAlertDialog(
        title = "Are you sure?",
        description = "Are you sure you want to delete this list?",
        positiveButtonText = "Cancel",
        negativeButtonText = "Delete",
        horizontal = true,
        positiveColorResId = R.color.neutral_gray,
        negativeColorResId = R.color.red_alert,
        shape = MaterialTheme.shapes.large
    )
}

/**
 * Shows the stacked layout with the positive color overridden to gray, so neither button uses the
 * red default.
 */
@Preview
@Composable
private fun ReloadPreview() {
    ComposeAlertDialog(
        title = "Unable to Load Map",
        description = "Our Store Maps are not loading at the moment, please try again or go back.",
        positiveButtonText = "Reload Map",
        negativeButtonText = "Go Back",
        positiveColorResId = R.color.neutral_gray,
    )
}
