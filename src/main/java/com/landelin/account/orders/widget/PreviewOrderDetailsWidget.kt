/*
 * Shows a design-time preview of OrderDetailsFooterItemWidget for a tax row with highlighted set
 * to true.
 */
package com.landelin.account.orders.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewOrderDetailsWidget() {
    // Plain Modifier adds no size or padding from here.
    OrderDetailsFooterItemWidget(
        modifier = Modifier,
        label = "Estimated Tax",
        value = "$10.29",
        highlighted = true
    )
}
