/*
 * Sealed payment data with one case holding card number, expiry and security code, all as strings.
 */
package com.landelin.cart.checkout.model

sealed class PaymentData {
    data class PaymentRequestParams(
        val cardNumber: String,
        val expiryMonth: String,
        val expiryYear: String,
        val securityCode: String
    ) : PaymentData()
}
