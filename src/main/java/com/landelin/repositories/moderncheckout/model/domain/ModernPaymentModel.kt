/*
 * Holds gift cards and processor untyped as Any?; resiliency defaults to false.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernPaymentModel(
    val giftCards: Any?,
    val paymentProcessor: Any?,
    val resiliency: Boolean = false
)
