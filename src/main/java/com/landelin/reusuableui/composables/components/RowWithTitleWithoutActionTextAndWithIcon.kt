/*
 * Preview with a leading image and the trailing arrow but no action text, so the right group holds
 * only the 48dp icon box.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
fun RowWithTitleWithoutActionTextAndWithIcon() {
    RowItemWithAction(
        leadingIconRes = R.drawable.image,
        contentDescription = "My Store",
        title = "My Store",
        showActionIcon = true,
        testTag = "",
        onClick = { }
    )
}
