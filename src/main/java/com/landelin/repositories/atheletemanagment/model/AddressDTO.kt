package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep

/**
 * One address of the identity response; every field may be missing.
 */
@Keep
data class AddressDTO(
    val addressId: String?,
    val firstName: String?,
    val lastName: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val country: String?,
    val phone: String?
)
