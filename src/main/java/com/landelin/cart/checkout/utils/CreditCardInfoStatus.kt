/*
 * Models the outcome of checking credit card input: one error type per field carrying display
 * text, or Success when nothing failed.
 */
package com.landelin.cart.checkout.utils

sealed class CreditCardInfoStatus {

    data class CardNumberError(
        val errorMsg: String,
        val contentDescription: String
    ) : CreditCardInfoStatus()

    data class ExpireDateError(
        val errorMsg: String,
        val contentDescription: String
    ) : CreditCardInfoStatus()

    data class CvvError(
        val errorMsg: String
    ) : CreditCardInfoStatus()

    object Success : CreditCardInfoStatus()
}
