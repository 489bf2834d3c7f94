/*
 * Shows a design-time preview of OrderDetailsFooterItemWidget for a discount row with a negative
 * value and a custom text color.
 */
package com.landelin.account.orders.widget

import com.landelin.account.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewOrderItemColorWidget() {
    // textColorRes takes a color resource id, not a resolved color.
    OrderDetailsFooterItemWidget(
        modifier = Modifier,
        label = "20% Off Nike Products *",
        value = "-$39.99",
        textColorRes = R.color.serviceable_color,
    )
}
