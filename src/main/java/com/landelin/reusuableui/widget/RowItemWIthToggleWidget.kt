/*
 * Draws a settings-style row with a title stacked above a subtitle on the left, a switch on the
 * right and, optionally, a thin divider underneath. The caller passes the starting checked value.
 * The row keeps its own switch state seeded from that value and reports each user flip through
 * onToggle. When enabled is false, both texts and the switch fade to the disabled alpha and the
 * switch stops taking input. Colors arrive as resource ids and are resolved with colorResource
 * during composition.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * titleColor, subtitleColor and borderColor are resource ids handed to colorResource, not Color
 * values.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RowItemWIthToggle(
    title: String,
    subTitle: String,
    testTag: String,
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    showDivider: Boolean = false,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 16.dp),
    titleColor: Int = R.color.font_color,
    subtitleColor: Int = R.color.font_color,
    borderColor: Int = R.color.transparent,
    onToggle: (toggle: Boolean) -> Unit = {},
) {
    // One alpha is shared by both texts and the switch, so the whole row dims together; with
    // enabled = false all three use ContentAlpha.disabled.
    val contentAlpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // testTagsAsResourceId exposes the test tags in this subtree as resource ids to UI
        // automation outside Compose tests. mergeDescendants = false keeps the "title" and
        // "subtitle" tags separately findable.
        Row(modifier = Modifier
            .padding(contentPadding)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag(testTag),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Keyed on checked, so a new value passed in resets the switch to the caller's state.
            val switchChecked = remember(checked) {
                // Holding the value in state lets the switch move on tap even if the caller never
                // passes a new checked value back.
                mutableStateOf(checked)
            }

            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // Both texts end at the switch's start edge, so the text width is whatever the
                // switch leaves free.
                val (titleField, subTitleField, endComponent) = createRefs()

                Text(
                    text = title,
                    color = colorResource(id = titleColor),
                    style = appFonts.titleStyle,
                    modifier = Modifier
                        .testTag(tag = "title")
                        .alpha(contentAlpha)
                        .fillMaxWidth()
                        .constrainAs(titleField) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(endComponent.start)
                            // Dimension.fillToConstraints sizes the title to the gap between the
                            // parent start and the switch, taking precedence over fillMaxWidth. A
                            // long title therefore wraps instead of running under the switch.
                            width = Dimension.fillToConstraints
                        }
                )

                Text(
                    text = subTitle,
                    color = colorResource(id = subtitleColor),
                    style = appFonts.subtitleStyle,
                    modifier = Modifier
                        .testTag(tag = "subtitle")
                        .alpha(contentAlpha)
                        .fillMaxWidth()
                        .constrainAs(subTitleField) {
                            start.linkTo(parent.start)
                            // Anchoring the subtitle to the title's bottom, not to the parent top,
                            // makes the stacking follow the title's real height, even when it
                            // wraps to two lines.
                            top.linkTo(titleField.bottom)
                            end.linkTo(endComponent.start)
                            width = Dimension.fillToConstraints
                        }
                )

                // Local state is updated before onToggle runs, so the callback receives the new
                // value, e.g. true right after an off-to-on tap.
                Switch(checked = switchChecked.value, onCheckedChange = {
                    switchChecked.value = it
                    onToggle(switchChecked.value)
                },
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .alpha(alpha = contentAlpha)
                        // The toggle's outline; transparent by default, so other rows show none.
                        .border(1.dp, colorResource(id = borderColor), RoundedCornerShape(50))
                        .constrainAs(endComponent) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                            // With top, bottom and end pinned to the parent and fillToConstraints
                            // height, the switch sits vertically centred and stretches to the
                            // layout's height, which grows when the texts wrap.
                            height = Dimension.fillToConstraints
                        },
                    enabled = enabled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(
                            id = R.color.white
                        ),
                        checkedTrackColor = colorResource(id = R.color.white),
                        checkedTrackAlpha = 1.0f,
                        uncheckedThumbColor = colorResource(id = R.color.grey300),
                        uncheckedTrackColor = colorResource(id = R.color.grey300),
                        uncheckedTrackAlpha = 1.0f
                    ))

            }

        }// Cell View

        //Divider
        if (showDivider) {
            // The divider lies outside the padded Row, so contentPadding doesn't affect it. Its
            // 16dp start inset matches the default start padding of the content.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .height(0.5.dp)
                    .background(colorResource(id = R.color.dashed_color))
            )
        }
    }
}

@Preview(name = "My Preview", showBackground = true, showSystemUi = true)
@Composable
private fun RowWithTitleLongActionTextAndWithoutIcon() {
    // Renders an enabled, unchecked row with the divider, an empty test tag and a no-op toggle
    // callback.
    RowItemWIthToggle(
        title = "My Store",
        subTitle = "This is subtitle",
        testTag = "",
        showDivider = true,
        onToggle = {})
}
