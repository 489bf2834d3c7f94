/*
 * Shows a design-time preview of orderDetailsInformationWidget for a shipping address, passing
 * both detail and secondaryDetail.
 */
package com.landelin.account.orders.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewOrderDetailsInformationWidgetShippingAddress() {
    // Both detail arguments get the same two-line text, and contentPadding is left out, so its
    // default applies.
    orderDetailsInformationWidget(
        title = "Shipping Address",
        name = "Sam Carter",
        detail = "12 Elm st\nSPRINGFIELD,PA",
        secondaryDetail = "12 Elm st\nSPRINGFIELD,PA"
    )
}
