/*
 * Builds a reusable Compose dialog that shows a title, one radio-style row per string option, and
 * two buttons aligned to the right. The caller owns the selection: a row is drawn as checked only
 * when its text equals selectedOption, and taps are reported through onOptionSelected, so the
 * parent has to keep the chosen value and recompose with it. A back press, a tap outside, and
 * either button all call onOptionSelected with null, while a row tap passes that row's string. A
 * preview shows three sample options with the first one selected.
 */
package com.landelin.reusuableui.widget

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Android dialog that displays options with radio button
 *
 * @param frequencyList the list of options to be displayed
 * @param selectedOption the default selected option to select by default
 * @param title the title of the top of the alert dialog
 * @param positiveButtonText The text to be displayed on the positive button indicating completion of the selection
 * @param negativeButtonText The text to be displayed on the negative button indicating cancel the action for that dialog
 * @param onOptionSelected callback that has reference to parent to get the updates
 *
 */
@Composable
fun AlertDialogWithOptions(
    frequencyList: List<String>,
    selectedOption: String = "",
    title: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onOptionSelected: (String?) -> Unit = {}
) {

    // A dismissal by back press or outside tap sends the same null as both buttons. The dialog
    // never hides itself, so the parent must stop composing it when it receives null.
    Dialog(
        onDismissRequest = {
            onOptionSelected(null)
        },

        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        ),
    ) {

        // The Surface's own color is transparent, so the fill the user sees is the Column's
        // background inside the medium shape.
        Surface(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .semantics {
                    // These semantics flags mark the surface as a container, a popup and a dialog.
                    // Accessibility services then treat its content as one grouped dialog.
                    isContainer = true
                    popup()
                    dialog()

                },
            shape = MaterialTheme.shapes.medium,
            color = Color.Transparent

        ) {
            // Stacks the title, the option rows and the button row from top to bottom, starting at
            // the left edge, with 16dp of padding inside the background.
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.color_ffffdf))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                //This is a title for a dialog
                Text(
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("email_frequency_dialog_title"),
                    text = title,
                    color = colorResource(id = R.color.grey_trans),
                    style = appFonts.titleStyle
                )


                // Each entry in the list gets its own row. An empty list shows only the title and
                // the buttons. If an entry appears twice, both rows are checked together when they
                // match. For example, with the list item1, item2, item3 and selectedOption set to
                // item2, only the second row shows the "on" drawable.
                frequencyList.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // A tap anywhere on the row, not just on the icon, reports this
                                // option. The checkmark moves only after the parent passes the
                                // option back as selectedOption.
                                onOptionSelected(option)
                            }
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Checked state is recomputed from string equality on every recomposition.
                        // onCheckedChange ignores its boolean, so tapping an already checked row
                        // sends that option again instead of clearing it.
                        IconToggleButton(
                            checked = selectedOption == option,
                            onCheckedChange = { onOptionSelected(option) },
                            modifier = Modifier.size(24.dp)
                        ) {

                            // The drawable shown depends on the same equality test as checked, so
                            // the image and the toggle state always agree.
                            Image(
                                painterResource(id = when (selectedOption == option) {
                                    true -> R.drawable.custom_radio_button_on
                                    false -> R.drawable.custom_radio_button_off
                                }), contentDescription = ""
                            )


                        }
                        Text(
                            text = option,
                            modifier = Modifier.padding(start = 16.dp),
                            color = colorResource(id = R.color.colorBlack_trans),
                            style = appFonts.bodyStyle
                        )
                    }
                }

                // align(Alignment.End) moves the button row to the right edge of the Column, while
                // the rows above stay left-aligned.
                Row(
                    modifier = Modifier.align(Alignment.End),
                    verticalAlignment = Alignment.Top
                ) {
                    //This is for updating the option into the parent
                    Button(
                        onClick = { onOptionSelected(null) },
                        modifier = Modifier.testTag("done_button"),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(
                                id = R.color.color_ffffdf
                            )
                        )
                    ) {
                        // The positive button also sends null. The only value the parent ever
                        // receives for a choice is the one sent by a row tap.
                        Text(
                            positiveButtonText,
                            color = colorResource(id = R.color.color_green),
                            style = appFonts.buttonStyle
                        )
                    }

                    // The negative button sends null, exactly like a back press or an outside tap.
                    Button(
                        onClick = { onOptionSelected(null) },
                        modifier = Modifier.testTag("cancel_button"),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(
                                id = R.color.color_ffffdf
                            )
                        )

                    ) {
                        Text(
                            negativeButtonText,
                            color = colorResource(id = R.color.color_green),
                            style = appFonts.buttonStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview relies on the default no-op callback, so taps do nothing and item1 stays checked.
 */
@Preview
@Composable
private fun DefaultAlertPreview() {
    AlertDialogWithOptions(
        frequencyList = listOf("item1", "item2", "Item3"),
        selectedOption = "item1",
        title = "Title",
        positiveButtonText = "Done",
        negativeButtonText = "Cancel"
    )
}
