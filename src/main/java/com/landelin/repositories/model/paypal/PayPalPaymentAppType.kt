package com.landelin.repositories.model.paypal

import androidx.annotation.Keep

/**
 * The app that takes the wallet payment: this Android app unless told otherwise.
 */
@Keep
data class PayPalPaymentAppType(
    val appType: String = "ANDROID",
)
