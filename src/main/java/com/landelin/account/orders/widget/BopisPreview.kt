/*
 * Builds a store-pickup order with a shipping recipient, proxy details and one item, then renders
 * it through orderDetailProductsWidget without a title.
 */
package com.landelin.account.orders.widget

import androidx.compose.runtime.Composable

import com.landelin.repositories.account.models.OrderDetailsDataModel
import com.landelin.repositories.account.models.ProxyDetails
import com.landelin.repositories.account.networking.RecipientAddressDTO
import com.landelin.repositories.account.networking.ShippingRecipientDTO

private object BopisPreview {
    @Composable
    operator fun invoke() {
        // The recipient type and name are empty; only the nested store address carries text.
        val address = ShippingRecipientDTO(
            type = "",
            name = "",
            recipientAddress = RecipientAddressDTO(
                storeName = "Store Name",
                street1 = "Address Line 1",
                street2 = "Address line 2",
                city = "Anytown",
                state = "ST",
                postcode = "00000",
                country = "USA"
            )
        )
        // Proxy details go into the order alongside an empty pickupPerson string, so both fields
        // travel together in the order.
        val proxy = ProxyDetails(firstName = "FirstName", lastName = "Last Name", email = "email@email.example")
        // The item list holds exactly one entry, built by productItem with the label "Bopis".
        val items = listOf(productItem("Bopis"))
        orderDetailProductsWidget(
            OrderDetailsDataModel.BopisOrder(
                orderNumber = "Pick At Store",
                status = "Ready for PickUp",
                storeId = "",
                pickupPerson = "",
                proxyDetails = proxy,
                shippingRecipient = address,
                items = items
            ),
            displayTitle = false
        )
    }
}
