/*
 * Shows the row in the IDE preview with sample text, the default colour, icon and click handler,
 * and an empty test tag.
 */
package com.landelin.account.authenticated.landing.settings.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = false, showBackground = true)
@Composable
fun AccountEmailFrequencyViewPreview() {
    AccountEmailFrequencyView(
        title = "Frequency",
        testTag = "",
        selectedFrequency = "Once a week",
    )
}
