/*
 * Shows a design-time preview of orderDetailsInformationWidget with sample pickup-store data and a
 * multi-line detail.
 */
package com.landelin.account.orders.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun PreviewOrderDetailsInformationWidgetPickUpStore() {
    // The detail string holds three lines separated by \n, and only the top edge gets 8.dp of
    // padding.
    orderDetailsInformationWidget(
        title = "Pickup Store",
        name = "Riverside",
        detail = "40 Oak road\nSpringfield,CA\n90000",
        contentPadding = PaddingValues(top = 8.dp)
    )
}
