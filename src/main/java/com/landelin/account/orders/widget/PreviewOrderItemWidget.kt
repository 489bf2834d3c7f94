/*
 * Shows a design-time preview of OrderDetailsFooterItemWidget for a plain subtotal row.
 */
package com.landelin.account.orders.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewOrderItemWidget() {
    // Only label and value are given, so highlighted and textColorRes fall back to the widget's
    // defaults.
    OrderDetailsFooterItemWidget(
        modifier = Modifier,
        label = "Order Subtotal",
        value = "$199.99"
    )
}
