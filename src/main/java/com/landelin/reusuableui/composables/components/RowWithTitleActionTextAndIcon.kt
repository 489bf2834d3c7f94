/*
 * Preview of the row with a leading image, a short action text and the default trailing arrow,
 * with no subtitle and the default padding.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
fun RowWithTitleActionTextAndIcon() {
    RowItemWithAction(
        leadingIconRes = R.drawable.image,
        contentDescription = "My Store",
        title = "My Store",
        actionText = "Lakeside",
        showActionIcon = true,
        testTag = "",
        onClick = { }
    )
}
