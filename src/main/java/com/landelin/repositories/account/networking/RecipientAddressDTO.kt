package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * The address an order item ships to or is picked up at (for pickups, address2 names the store).
 */
@Keep
data class RecipientAddressDTO(
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val country: String?
)
