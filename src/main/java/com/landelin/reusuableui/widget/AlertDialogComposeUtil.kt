/*
 * Renders a reusable modal alert dialog in Compose with a title, a message and up to three stacked
 * text buttons. Every user choice is reported through the single onAction callback as an
 * AlertDialogEvent. The dialog never hides itself: dismiss requests and button taps are only
 * forwarded, so the caller owns the visibility state and must stop composing this function to
 * close it. Each optional part appears only when its text is non-empty, and two previews show
 * typical setups.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Only the positive button's label takes colorRes; every other color is fixed. With the default
 * dialogProperties, a back press or an outside tap both reach onAction as OnDismissAction.
 */
@Composable
fun AlertDialogComposeUtil(
    title: String,
    description: String,
    positiveButtonText: String,
    negativeButtonText: String,
    thirdText: String = "",
    onAction: (AlertDialogEvent) -> Unit = {},
    colorRes: Int = R.color.pick_up_grey,
    dialogProperties: DialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true
    )
) {
    // The lambda is remembered with onAction as its key, so it is rebuilt only when the caller
    // passes a different callback instance.
    Dialog(
        onDismissRequest = remember(onAction) {
            { onAction(AlertDialogEvent.OnDismissAction) }
        },
        properties = dialogProperties
    ) {
        // The Surface's own color is transparent because the Column below paints the white fill;
        // the Surface adds only the medium shape.
        Surface(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .semantics { },
            shape = MaterialTheme.shapes.medium,
            color = Color.Transparent
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty title removes the whole Text, including its 8dp padding, so the message
                // moves to the top.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(8.dp)
                            .testTag("dialog_title"),
                        color = colorResource(id = R.color.off_black),
                        style = appFonts.titleStyle(),
                    )
                }

                // The message is always composed. An empty description still leaves an empty,
                // padded Text in the layout.
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("dialog_message"),
                    color = colorResource(id = R.color.grey),
                    style = appFonts.messageStyle()
                )

                // Hiding the button is the only way to drop an action. With an empty
                // positiveButtonText, OnPositiveAction can never be sent.
                if (positiveButtonText.isNotEmpty()) {
                    TextButton(
                        onClick = remember(onAction) {
                            { onAction(AlertDialogEvent.OnPositiveAction) }
                        },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTag("positive_action_button"),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.button_blue),
                        )
                    ) {
                        // This is the only caller-tintable color. For example, ReloadPreview
                        // passes off_black, while DefaultPreview keeps pick_up_grey.
                        Text(
                            text = positiveButtonText,
                            color = colorResource(colorRes),
                            style = appFonts.buttonStyle()
                        )
                    }
                }

                // The test tag here is "cancel_button", not a "negative" name, so UI tests must
                // look the button up by that tag.
                if (negativeButtonText.isNotEmpty()) {
                    TextButton(
                        onClick = remember(onAction) {
                            { onAction(AlertDialogEvent.OnNegativeAction) }
                        },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTag("cancel_button"),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.button_blue),
                        )
                    ) {
                        Text(
                            text = negativeButtonText,
                            color = colorResource(id = R.color.off_black),
                            style = appFonts.buttonStyle()
                        )
                    }
                }

                // thirdText defaults to an empty string, so this third button appears only when a
                // caller supplies a label; tapping it sends OnThirdButtonAction.
                if (thirdText.isNotEmpty()) {
                    TextButton(
                        onClick = remember(onAction) {
                            { onAction(AlertDialogEvent.OnThirdButtonAction) }
                        },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTag("third_action_button"),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.button_blue),
                        )
                    ) {
                        Text(
                            text = thirdText,
                            color = colorResource(id = R.color.off_black),
                            style = appFonts.buttonStyle()
                        )
                    }
                }
            }
        }
    }
}

/**
 * This preview omits thirdText and onAction, so it shows exactly two buttons, and taps fall
 * through to the empty default callback.
 */
@Preview
@Composable
private fun DefaultPreview() {
    AlertDialogComposeUtil(
        "Are you sure?",
        "Do you want to remove this item from your favorites list?",
        positiveButtonText = "Remove From Favourites",
        negativeButtonText = "Cancel",
    )
}


@Preview
@Composable
private fun ReloadPreview() {
    // Passing colorRes changes only the "Reload Map" label color; the "Go Back" label stays
    // off_black regardless.
    AlertDialogComposeUtil(
        "Unable to Load Map",
        "Our Store Maps are not loading at the moment, please try again or go back.",
        positiveButtonText = "Reload Map",
        negativeButtonText = "Go Back",
        colorRes = R.color.off_black
    )
}
