package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * One address of the customer's address book.
 */
@Keep
data class CustomerAddressDTO(
    val addressId: String?,
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val zipCode: String?,
    val isPrimary: Boolean?
)
