/*
 * Card number, type, expiry, CVV and a save-for-later flag; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.landelin.repositories.payment.checkout.model.creditcard

import androidx.annotation.Keep

@Keep
data class CreditCardModel(
    val cardNumber: String,
    val cardType: String,
    val expireDate: String,
    val cvv: String,
    val saveForLater: Boolean
)
