/*
 * Shows ShowErrorDialog in a Compose preview, using a placeholder error message.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewShowErrorDialog() {
    ShowErrorDialog(
        "Preview_ShowErrorDialog errorMessage",
    )
}
