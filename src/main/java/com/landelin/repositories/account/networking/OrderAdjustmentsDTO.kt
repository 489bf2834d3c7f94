/*
 * A promotion or discount line of an order, as the service sends it.
 */
package com.landelin.repositories.account.networking

import androidx.annotation.Keep

@Keep
data class OrderAdjustmentsDTO(
    val amount: Double?,
    val longDescription: String?,
    val description: String?
)
