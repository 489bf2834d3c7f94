/*
 * Preview with the default arrow and an action text long enough to test the single-line ellipsis
 * in the width left beside the title.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
fun RowWithTitleLongActionTextAndIcon() {
    RowItemWithAction(
        leadingIconRes = R.drawable.image,
        contentDescription = "My Store",
        title = "My Store",
        actionText = "Acme Warehouse Sale",
        showActionIcon = true,
        testTag = "",
        onClick = { }
    )
}
