/*
 * Draws a Material divider whose colour is looked up from a colour resource during composition, so
 * it follows the current configuration, such as night mode.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R

/**
 * Thin line drawn between the rows of a list.
 */
@Composable
fun ListItemDividerWidget(
    modifier: Modifier = Modifier,
    @ColorRes colorRes: Int = R.color.divider_color,
    thickness: Dp = 1.dp
) {
    // The modifier is passed straight through, so callers set width and padding; the thickness is
    // used as given.
    Divider(modifier = modifier, color = colorResource(id = colorRes), thickness = thickness)
}
