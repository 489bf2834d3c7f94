package com.landelin.repositories.model.paypal

import androidx.annotation.Keep
import com.landelin.repositories.checkout.model.domain.AddressRequest

/**
 * A wallet payment to send with the order: the nonce and device data the wallet SDK returned,
 * and the shipping and billing addresses the shopper chose there. An empty nonce means no wallet
 * payment has been made yet.
 */
@Keep
data class PayPalPaymentRequest(
    val nonce: String = "",
    val deviceData: String = "",
    val shippingAddress: AddressRequest = AddressRequest(),
    val billingAddress: AddressRequest = AddressRequest(),
    val deviceDetail: PayPalPaymentDeviceDetail = PayPalPaymentDeviceDetail(),
) {
    val paypalNonce: String get() = nonce
}
