/*
 * Shows ShowAvsAlertDialog in a Compose preview, using a placeholder error message.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewShowAvsAlertDialog() {
    ShowAvsAlertDialog(
        errorMessage = "PreviewShowAvsAlertDialog errorMessage",
    )
}
