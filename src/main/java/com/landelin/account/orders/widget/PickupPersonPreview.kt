/*
 * Renders the "Pickup Person" title beside a two-entry value list, a name then an email, with a
 * Color.e background modifier applied.
 */
package com.landelin.account.orders.widget

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private object PickupPersonPreview {
    @Composable
    operator fun invoke() {
        multilineViewWithTitleLeft(
            modifier = Modifier.background(Color.e),
            title = "Pickup Person",
            value = listOf(
                "First Name, Last Name",
                "email@email.example"
            )
        )
    }
}
