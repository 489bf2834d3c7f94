/*
 * Same long action text with showActionIcon false, so the text can use the width the 48dp icon box
 * would otherwise take.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
fun RowWithTitleLongActionTextAndWithoutIcon() {
    RowItemWithAction(
        leadingIconRes = R.drawable.image,
        contentDescription = "My Store",
        title = "My Store",
        actionText = "Acme Warehouse Sale",
        showActionIcon = false,
        testTag = "",
        onClick = { }
    )
}
