package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * Who receives an order item and where.
 */
@Keep
data class ShippingRecipientDTO(
    val firstName: String?,
    val lastName: String?,
    val address: RecipientAddressDTO?
)
