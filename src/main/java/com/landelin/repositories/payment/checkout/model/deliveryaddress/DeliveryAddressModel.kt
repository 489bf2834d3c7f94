package com.landelin.repositories.payment.checkout.model.deliveryaddress

import androidx.annotation.Keep

/**
 * Keep preserves this class and its field names through code shrinking.
 */
@Keep
data class DeliveryAddressModel(
    val firstName: String = "",
    val lastName: String = "",
    val address: List<String>,
    val city: String,
    val state: String,
    val zipCode: String,
    val country: String = "",
    val phoneNumber: String = "",
    val isEditable: Boolean = true,
) {
    /** The recipient's full name, "First Last", as the address book shows it. */
    val name: String get() = "$firstName $lastName".trim()
}
