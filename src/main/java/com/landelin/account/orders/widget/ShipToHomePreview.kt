/*
 * Builds a ship-to-home order with one productItem entry and passes it to
 * orderDetailProductsWidget with displayTitle set to false.
 */
package com.landelin.account.orders.widget

import androidx.compose.runtime.Composable

import com.landelin.repositories.account.models.OrderDetailsDataModel

private object ShipToHomePreview {
    @Composable
    operator fun invoke() {
        // Only shippingAddress is left empty; the other string fields hold text.
        val order = OrderDetailsDataModel.ShipToHomeOrder(
            type = "Ship to Me",
            status = "Fulfilled",
            trackingNumber = "32523523515",
            shippingAddress = "",
            deliveredDate = "Monday Nov 14, 2022",
            items = listOf(productItem("Ship To Me"))
        )
        orderDetailProductsWidget(order, displayTitle = false)
    }
}
