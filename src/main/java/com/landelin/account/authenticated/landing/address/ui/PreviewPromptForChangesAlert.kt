/*
 * Shows PromptForChangesAlert in a Compose preview, with a placeholder string as its only
 * argument.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun PreviewPromptForChangesAlert() {
    PromptForChangesAlert(
        "Preview_PromptForChangesAlert",
    )
}
