package com.landelin.repositories.payment.dto

import androidx.annotation.Keep
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.model.payment.DeviceType

/**
 * Body of POST {payment methods}: a new card to authorise and save on the account. The card
 * fields are encrypted on the device; only the type and last four digits travel in clear.
 */
@Keep
data class SavePaymentMethodRequestDTO(
    val emailAddress: String,
    val billingAddress: AddressInfo,
    val cardType: String,
    val lastFour: String,
    val encryptedCardNumber: String?,
    val encryptedExpiryMonth: String?,
    val encryptedExpiryYear: String?,
    val encryptedSecurityCode: String?,
    val device: DeviceType = DeviceType(),
    val enableAnalytics: Boolean,
)

/**
 * Body of POST {payment methods}/3ds: completes the 3-D Secure authorisation started for
 * [customerId].
 */
@Keep
data class ThreeDSAuthorizationRequestDTO(
    val customerId: String,
    val device: DeviceType = DeviceType(),
    val enableAnalytics: Boolean,
)

/**
 * Body of POST api/v1/payments/paypal/checkout: pays the current checkout with the wallet.
 */
@Keep
data class PayPalCheckoutPaymentRequestDTO(
    val amount: Double,
    val shippingAddressRequired: Boolean,
)

/**
 * Body of POST api/v1/payments/authorizations: authorises a card payment for the current checkout.
 */
@Keep
data class CheckoutPaymentAuthorizationRequestDTO(
    val card: SavePaymentMethodRequestDTO?,
    val threeDSCustomerId: String?,
    val shippingAddressRequired: Boolean,
)
