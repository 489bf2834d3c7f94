package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * A single-selection radio button list.
 * This component takes a map of key,value pairs and expects the user to provide an initial
 * state key,value for the group. If the initial state is not found in the map than nothing
 * will be selected
 *
 * For predictable states of the ui there should be at least one radio button selected, but that
 * requirement will be up to the implementing client
 *
 *   @param items is the map of title keys to labels of the radio buttons
 *   @param initialKey is the initial key that should be selected, it must be a key in the
 *   map. This will allow for non-existent choices so caution should be used when deliberately
 *   passing this key in
 *   Initialize correctly for predicability of the ui
 *   @param modifier is a compose parameter to allow a calling composable to pass custom modifiers
 *   to this composable to customize it
 *   if required
 *   @param showDivider determines if a divider to limit the rows should be displayed
 *   @param colors is a compose parameter to allow a calling composable to pass custom colors
 *   to override the default behavior of the radio button
 *   @param style is the text style of the option labels
 *   @param onSelectionChanged is a lambda that will be called when a radio button in the group
 *   is selected and will be invoked with the newly selected key
 */
@Composable
fun RadioButtonList(
    items: Map<String, String>,
    initialKey: String,
    modifier: Modifier = Modifier,
    showDivider: Boolean,
    colors: RadioButtonColors = RadioButtonDefaults.colors(
        colorResource(id = R.color.imperial_red),
        colorResource(id = R.color.black)),
    style: TextStyle = appFonts.subTitle2.copy(color = colorResource(id = R.color.row_title_text_color)),
    onSelectionChanged: (String) -> Unit
) {
    // Without keys, remember computes the selection only once, so later changes to items or
    // initialKey never reset it. If initialKey is absent, this falls back to an empty key.
    val (selectedKey, setSelectedKey) = remember {
        mutableStateOf(
            items.entries
                .find { it.key == initialKey }
                ?.key ?: ""
        )
    }

    // The list fills the width given by the caller's modifier.
    Column(
        modifier = modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the map's iteration order. The key identifies the row and the value is the
        // label shown.
        items.forEach { (key, displayName) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(48.dp)
                    .padding(start = 8.dp, end = 8.dp)
                    .clickable {
                        // Local state is set before the callback runs. The callback fires on every
                        // tap, including a tap on the row that is already selected.
                        setSelectedKey(key)
                        onSelectionChanged(key)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With onClick null the button takes no taps itself, so the whole 48dp row is the
                // single touch target.
                RadioButton(
                    selected = key == selectedKey,
                    onClick = null,
                    modifier = Modifier.testTag("radioButtonListOption"),
                    colors = colors
                )
                // The weight gives the label all the row width left after the button.
                Box(modifier = Modifier.weight(1f)) {
                    Text(
                        text = displayName,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 8.dp)
                            .testTag("radioButtonListOptionText"),
                        style = style
                    )
                }
            }

            // A divider follows every row, including the last one.
            if (showDivider) {
                Divider(
                    Modifier
                        .height(0.5.dp)
                        .background(colorResource(id = R.color.app_gray_1), RectangleShape)
                )
            }
        }
    }
}
