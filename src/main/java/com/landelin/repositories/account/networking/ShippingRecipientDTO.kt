package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * Who receives an order item, where, and the phone to reach them on.
 */
@Keep
data class ShippingRecipientDTO(
    val firstName: String?,
    val lastName: String?,
    val address: RecipientAddressDTO?,
    val phone: String? = null
)
