/*
 * Holds a checkout billing address and converts it to a delivery address.
 */
package com.landelin.repositories.payment.checkout.model.billingaddress

import androidx.annotation.Keep
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel

@Keep
data class BillingAddressModel(
    val firstName: String = "",
    val lastName: String = "",
    val address: List<String>,
    val city: String,
    val state: String,
    val zipCode: String,
    val country: String,
    val isDeliveryAddress: Boolean = false,
    val phoneNumber: String = "",
    val isEditable: Boolean = true,
    val isFullyEditable: Boolean = true,
    val isUsingSameAddress: Boolean = false,
) {
    /**
     * Copies only address lines, city, state, zip and country; names, phone and flags are not
     * passed, and firstName is set empty.
     */
    fun mapDeliveryAddressModel(): DeliveryAddressModel{
        return DeliveryAddressModel(
            firstName = "",
            address = address,
            city = city,
            state = state,
            zipCode = zipCode,
            country = country,
        )
    }
}
