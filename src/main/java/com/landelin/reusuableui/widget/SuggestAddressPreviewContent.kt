/*
 * Renders one suggestion row in the Compose preview from a sample address whose last field is
 * empty, with a no-op click handler.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.landelin.core.tracker.model.SuggestAddress

@Preview
@Composable
private fun SuggestAddressPreview() {
    val address = SuggestAddress(
        "123 Example St, New York, NY 10003 US",
        "New York",
        "NY",
        "10003",
        "US",
        ""
    )
    SuggestAddressRowItemView(address = address, onClick = {})
}
