/*
 * Shows RadioButtonList in the IDE preview inside AppTheme, with two entries and no dividers.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.composables.theme.AppTheme

@Preview(showBackground = true, backgroundColor = 0x0092ff)
@Composable
fun PreviewRadioButtonList() {
    AppTheme {
        // initialKey matches a map key, so the first row starts selected; the empty callback means
        // clicks only move the list's own remembered selection.
        RadioButtonList(
            items = mapOf(
                "key1" to "Hobbit/Box Set",
                "key2" to "Lord of the Rings/Box Set"
            ),
            initialKey = "key1",
            showDivider = false,
            onSelectionChanged = {}
        )
    }
}
