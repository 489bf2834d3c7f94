/*
 * Renders a settings-style row with a title, a subtitle stacked beneath it, a switch on the right
 * and an optional divider below. The switch keeps its own remembered boolean, which each toggle
 * updates before passing the new value to the caller's callback. A different `checked` argument
 * replaces that local value. The `enabled` flag fades the texts and the switch, and also disables
 * the switch. A private preview shows the row with a divider.
 */
package com.landelin.reusuableui.widget

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RowItemWIthToggle(
    checked: Boolean = false,
    title: String,
    @ColorRes titleColor: Int =  R.color.onPrimaryTextColor,
    subTitle: String,
    testTag: String,
    showDivider: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // This alpha is applied to the title, the subtitle and the switch. Only the switch also
        // receives `enabled`, so when disabled the texts are just faded and are not blocked.
        val textAlpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled
        // Padding is 16dp on the start, top and bottom but only 8dp at the end.
        // `testTagsAsResourceId` exposes the `testTag` below as a resource id, so UI
        // Automator-style tests can find the row.
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 8.dp,
                bottom = 16.dp
            ).fillMaxWidth().semantics { testTagsAsResourceId = true }.testTag(testTag),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on checked, so a new value passed in resets the switch to the caller's state.
            val state = remember(checked) {
                // Starts from the caller's value. Toggling changes only this copy until the caller
                // sends a different `checked`.
                mutableStateOf(checked)
            }
            ConstraintLayout(
                modifier =  Modifier.fillMaxWidth()
            ) {
                // Three references that tie the two texts and the switch together inside the
                // constraint layout.
                val (titleRef, subTitleRef, switchRef) = createRefs()
                Text(
                    text = title,
                    modifier = Modifier.testTag("title")
                        .alpha(textAlpha).fillMaxWidth().constrainAs(titleRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            // Ending at the switch's start with `fillToConstraints` gives the
                            // title only the width left of the switch, so long titles wrap instead
                            // of sliding under it.
                            end.linkTo(switchRef.start)
                            width = Dimension.fillToConstraints
                        },
                    color = colorResource(titleColor),
                    style = appFonts.title2
                )
                Text(
                    text = subTitle,
                    modifier = Modifier.testTag("subtitle")
                        .alpha(textAlpha).fillMaxWidth().constrainAs(subTitleRef) {
                            start.linkTo(parent.start)
                            // Anchoring to the title's bottom stacks the subtitle directly below
                            // it. It shares the same end constraint and width rule, so it also
                            // stops at the switch.
                            top.linkTo(titleRef.bottom)
                            end.linkTo(switchRef.start)
                            width = Dimension.fillToConstraints
                        },
                    color = colorResource(id = R.color.gray_80),
                    style = appFonts.subTitle3
                )
                
                
                // Local state is written first so the thumb moves at once even if the caller never
                // passes a new `checked`. The callback then gets the same value.
                Switch(
                    checked = state.value,
                    onCheckedChange = {
                        state.value = it
                        onCheckedChange(it)
                    },
                    modifier = Modifier.padding(start = 16.dp).alpha(textAlpha).constrainAs(switchRef) {
                        // Linking both top and bottom to the parent, with a `fillToConstraints`
                        // height, makes the switch span the full height of the text stack, which
                        // keeps it vertically centred.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                    },
                    enabled = enabled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(R.color.blue),
                        checkedTrackColor = colorResource(R.color.blue),
                        checkedTrackAlpha = 1f,
                        uncheckedThumbColor = colorResource(R.color.switch_off_color),
                        uncheckedTrackColor = colorResource(R.color.switch_off_color),
                        uncheckedTrackAlpha = 1f
                        
                    )
                )
            }
        }
        
        if (showDivider) {
            // The divider is inset 16dp at the start to line up with the text and drawn 0.5dp tall
            // in this gray.
            val bgColor = colorResource(R.color.gray_10)
            Divider(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp).height(0.5.dp).background(color = bgColor))
        }
    }
    
    
}

@Preview(showBackground = true)
@Composable
private fun RowWithTitleLongActionTextAndWithoutIcon() {
    // Relies on the defaults: unchecked, enabled and gray title colour. The test tag is empty, and
    // the callback does nothing.
    RowItemWIthToggle(
        title = "My Store",
        subTitle = "This is subtitle",
        showDivider = true,
        testTag = "",
        onCheckedChange = {}
    )
}
