/*
 * Renders pickupPersonPreview inside AppTheme so the IDE preview shows it with the app's theme.
 */
package com.landelin.account.orders.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.composables.theme.AppTheme

@Preview
@Composable
fun MultilineViewWithTitleLeftPreview() {
    AppTheme {
        pickupPersonPreview()
    }
}
