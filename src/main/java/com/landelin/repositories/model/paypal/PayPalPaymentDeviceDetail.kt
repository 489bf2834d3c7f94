/*
 * Holds the app type sent with each wallet payment request.
 */
package com.landelin.repositories.model.paypal

import androidx.annotation.Keep

@Keep
data class PayPalPaymentDeviceDetail(
    val type: PayPalPaymentAppType = PayPalPaymentAppType(),
)
