/*
 * Declares the checkout session contract: flags, identifiers and address data that callers can
 * only read, plus two factories that build delivery and billing address models from form fields.
 * The interface holds no state and no logic, so any rule about what counts as valid, ready or
 * visible lives in its implementations.
 */
package com.landelin.cart.checkout.utils

import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel

interface CheckoutSessionUtil {
    val isGuestCheckout: Boolean
    val isNewAddress: Boolean
    val cartId: String
    val isAddressListVisible: Boolean
    val isLoggedIn: Boolean
    val sessionId: String
    val customerId: String
    val promoCode: String
    val isPaymentComplete: Boolean
    val isPaypalEnabled: Boolean
    val isCheckoutReady: Boolean

    /**
     * Every field is nullable, so the caller can pass partially filled form input and the
     * implementation decides how gaps are handled.
     */
    fun createDeliveryAddressModel(
        firstName: String?,
        lastName: String?,
        address: List<String>?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
    ): DeliveryAddressModel

    val deliveryAddress: DeliveryAddressModel?

    val isDeliveryAddressValid: Boolean

    /**
     * isDefault is the only parameter the billing factory has beyond the delivery one, and
     * omitting it passes null.
     */
    fun createBillingAddressModel(
        firstName: String?,
        lastName: String?,
        address: List<String>?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
        isDefault: Boolean? = null
    ): BillingAddressModel

    val email: String?
    val phone: String?
    val billingAddress: BillingAddressModel?
    val deliveryMode: String

    val isSameDayDeliveryAvailable: Boolean
}
