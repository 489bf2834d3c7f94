/*
 * Read-only view of the checkout session, plus builders for the billing and delivery address
 * models used when a verified address is saved. Which sections are required follows from which
 * views are displayed.
 */
package com.landelin.moderncart.checkout.utils

import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel

interface ModernCheckoutSessionUtil {

    val isDeliveryRequired: Boolean
    val shouldDisplayBillingAddressView: Boolean
    val shouldDisplayShippingMethodView: Boolean
    val shouldDisplayPaymentMethod: Boolean
    /**
     * These defaults tie the billing, shipping-method and payment requirements to whether their
     * views are shown; an implementation may override them.
     */
    val isBillingRequired: Boolean get() = shouldDisplayBillingAddressView
    val isShippingRequired: Boolean get() = shouldDisplayShippingMethodView
    val isPaymentRequired: Boolean get() = shouldDisplayPaymentMethod
    val isGifting: Boolean
    val isSameAsShipping: Boolean

    val checkoutToken : String?
    val giftingMessage : String?
    val shippingMethod : String?

    val billingAddressModel: BillingAddressModel?
    val deliveryAddressModel : DeliveryAddressModel?

    val deliveryAddressId: String
    val billingAddressId: String?

    fun buildBillingAddressModel(
        firstName: String,
        lastName: String,
        addressLines: List<String?>?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
        isSameAsShipping: Boolean?
    ): BillingAddressModel


    /**
     * Unlike the billing builder, this takes no same-as-shipping flag; that choice is passed
     * separately to updateDeliveryAddress.
     */
    fun buildDeliveryAddressModel(
        firstName: String,
        lastName: String,
        addressLines: List<String?>?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?
    ): DeliveryAddressModel

}
