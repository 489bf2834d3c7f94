package com.landelin.repositories.payment.checkout.model.deliveryaddress

import androidx.annotation.Keep

/**
 * Keep preserves this class and its field names through code shrinking.
 */
@Keep
data class DeliveryAddressModel(
    val name: String,
    val address: List<String>,
    val city: String,
    val state: String,
    val zipCode: String,
    val country: String
)
