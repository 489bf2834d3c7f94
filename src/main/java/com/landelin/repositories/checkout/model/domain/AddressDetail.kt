package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep

/**
 * One address the checkout holds (shipping, billing, or one for both), with the contact that
 * goes with it.
 */
@Keep
data class AddressDetail(
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val zipcode: String?,
    val country: String?,
    val phone: String?,
    val email: String?,
    val editable: Boolean = false,
    val address2: String? = null,
) {
    /** The first address line and the zip code under the names the payment analytics read. */
    val address1: String? get() = address
    val zip: String? get() = zipcode
}
