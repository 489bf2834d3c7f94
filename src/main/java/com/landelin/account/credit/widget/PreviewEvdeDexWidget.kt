/*
 * Renders the card with a sample title, the default icon and a no-op click.
 */
package com.landelin.account.credit.widget

import androidx.compose.runtime.Composable

@Composable
fun PreviewEvdeDexWidget() {
    EvdeDexCTAWidget(
        title = "Need Help? Chat With Us",
        onClick = {}
    )
}
