package com.landelin.repositories.model.payment

import androidx.annotation.Keep

/** A classic checkout's card payment: the Adyen-encrypted card fields, the cart it pays and the device. */
@Keep
data class PaymentRequest(
    val encryptedCardNumber: String,
    val encryptedSecurityCode: String,
    val encryptedExpiryMonth: String,
    val encryptedExpiryYear: String,
    val assemblyType: String,
    val cartId: String?,
    val deviceDetail: DeviceDetail,
    val savePaymentRequestOption: SavePaymentRequestOption?,
    val threeDSFingerprint: String? = null,
)

/** The device a payment is made from. */
@Keep
data class DeviceDetail(
    val deviceType: DeviceType = DeviceType(),
)

/** Whether the card of a payment is saved to the account (new card) or is a saved one. */
@Keep
enum class SavePaymentRequestOption {
    SaveForLater,
    UseSavedTender
}
