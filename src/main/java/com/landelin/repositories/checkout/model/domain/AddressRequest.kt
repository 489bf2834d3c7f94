package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep

/**
 * An address as the checkout back end takes it. Every field defaults to empty, so AddressRequest()
 * is a blank address.
 */
@Keep
data class AddressRequest(
    val firstName: String = "",
    val lastName: String = "",
    val line1: String = "",
    val city: String = "",
    val state: String = "",
    val postalCode: String = "",
    val country: String = "",
    val email: String = "",
    val phone: String = "",
    val isShippingAddress: Boolean = false,
)
