package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * One payment of an order: its type (VISA, PLCC, PAYPAL, VALUELINK, ...), the card or account
 * number as the service masks it, and the amount charged to it.
 */
@Keep
data class PaymentDTO(
    val paymentType: String?,
    val number: String?,
    val amount: Double?
)
