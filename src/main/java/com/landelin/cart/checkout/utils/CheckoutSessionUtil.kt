package com.landelin.cart.checkout.utils

import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel

/**
 * Checkout session state. Delivery address, delivery mode and the string getters are non-null, but
 * email, phone and billing address may be null.
 */
interface CheckoutSessionUtil {
    fun getIsGuestCheckout(): Boolean
    fun getIsNewAddress(): Boolean
    fun getCartId(): String
    fun getIsAddressListVisible(): Boolean
    fun getIsLoggedIn(): Boolean
    fun getSessionId(): String
    fun getCustomerId(): String
    fun getPromoCode(): String
    fun getIsPaymentComplete(): Boolean
    fun getIsPaypalEnabled():Boolean
    fun getIsCheckoutReady(): Boolean

    fun createDeliveryAddress(
        firstName: String,
        lastName: String,
        streetLines: List<String>,
        city: String,
        state: String,
        postalCode: String,
        countryCode: String
    ): DeliveryAddressModel

    fun getDeliveryAddress(): DeliveryAddressModel

    fun isDeliveryAddressValid(): Boolean

    /**
     * isDefault defaults to null, so callers that omit it never choose a value; delivery addresses
     * take no such flag.
     */
    fun createBillingAddress(
        firstName: String,
        lastName: String,
        streetLines: List<String>,
        city: String,
        state: String,
        postalCode: String,
        countryCode: String,
        isDefault: Boolean? = null
    ): BillingAddressModel

    fun getEmail(): String?
    fun getPhone(): String?
    fun getBillingAddress(): BillingAddressModel?
    fun getDeliveryMode(): String

    fun isSameDayDeliveryAvailable(): Boolean
}
