/*
 * Draws a thin horizontal divider from a colour resource, defaulting to a 1 dp line.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R

@Composable
fun ListItemDivider(
    modifier: Modifier = Modifier,
    @ColorRes colorRes: Int = R.color.strokeXLight,
    thickness: Float = 1f
) {
    Divider(modifier.height(thickness.dp), color = colorResource(id = colorRes))
}
