/*
 * Shows a design-time preview of orderDetailsInformationWidget filled with sample pickup-person
 * data.
 */
package com.landelin.account.orders.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun PreviewOrderDetailsInformationWidgetPickUpPerson() {
    // PaddingValues(top = 2.dp) pads only the top edge, while start, end and bottom stay at 0.dp.
    orderDetailsInformationWidget(
        title = "Pickup Person",
        name = "Sam Carter",
        detail = "sam.carter@mail.example",
        contentPadding = PaddingValues(top = 2.dp)
    )
}
