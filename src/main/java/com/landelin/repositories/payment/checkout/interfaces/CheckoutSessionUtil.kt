package com.landelin.repositories.payment.checkout.interfaces

import com.landelin.repositories.checkout.model.domain.GiftMessageState
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel

/**
 * Data accessors and utility hooks for the checkout session.
 */
interface CheckoutSessionUtil {

    /**
     * Returns the unique identifier for the current checkout session.
     */
    fun getCheckoutId(): String

    /**
     * Indicates whether promotional pricing has been applied.
     */
    fun isPromoApplied(): Boolean

    /**
     * Returns the session token used for authentication.
     */
    fun getSessionToken(): String

    /**
     * Returns the total number of line items in the checkout.
     */
    fun getItemCount(): Int

    /**
     * Returns the shipping method for the given zip code and products.
     */
    fun getShippingMethod(
        zipCode: String,
        products: List<Any>,
    ): String

    fun isTaxExempt(): Boolean

    fun isGuestCheckout(): Boolean

    /**
     * Declared independently of the isDeliveryAddress flag on BillingAddressModel; nothing here
     * keeps the two in agreement.
     */
    fun isBillingSameAsDelivery(): Boolean

    /**
     * Non-null, so an implementation with no promotion must still return some String.
     */
    fun getPromoMessage(): String


    /**
     * Indicates whether gifting is enabled for the current checkout session.
     */
    fun isGiftingEnabled(): Boolean

    /** Every item of the session's cart is delivered the same day (no cart: false). */
    fun isSameDayDelivery(): Boolean

    /** Gifting can't be offered for this checkout session (the checkout names no restriction; pick-up items are checked by the caller). */
    fun isGiftingRestricted(): Boolean = false

    /** The shopper chose to send the order as a gift. */
    fun isGiftingSelected(): Boolean = isGiftWrapped()

    /**
     * Returns the billing address associated with the checkout session.
     */
    fun getBillingAddress(): BillingAddressModel

    /**
     * Declared separately from isCheckoutLocked; the interface does not derive one from the other.
     */
    fun isCheckoutValid(): Boolean

    /**
     * Indicates whether shipping is required for the current checkout.
     */
    fun isShippingRequired(): Boolean

    /**
     * Returns the order number associated with the checkout.
     */
    fun getOrderNumber(): String

    fun isCheckoutLocked(): Boolean

    /**
     * Retrieves the currency code used for checkout calculations.
     */
    fun getCurrencyCode(): String

    /**
     * Creates a billing address model.
     *
     * @return The created [BillingAddressModel].
     */
    fun createBillingAddress(
        address: List<String>,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
        isDeliveryAddress: Boolean? = false,
    ): BillingAddressModel

    /**
     * Creates a delivery address model.
     *
     * @return The created [DeliveryAddressModel].
     */
    fun createDeliveryAddress(
        fullName: String?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
        addressLines: List<String>,
    ): DeliveryAddressModel


    /**
     * Formats the billing address into a display-ready string.
     */
    fun formatBillingAddress(address: BillingAddressModel): String

    /**
     * Builds a formatted delivery address label.
     */
    fun formatDeliveryLabel(
        street: String?,
        city: String?,
    ): String?

    /**
     * Formats the delivery address into a display-ready string.
     */
    fun formatDeliveryAddress(deliveryAddress: DeliveryAddressModel?): String?

    fun buildContactSummary(
        contactInformationValue: ContactInformationModel?,
        deliveryLabelValue: String?,
    ): String?

    /**
     * Returns the customer's unique identifier.
     */
    fun getCustomerId(): String?

    suspend fun submitCheckout(action: Boolean): CheckoutExecutorResult

    /**
     * Retrieves the payment token used for the checkout flow.
     */
    fun getPaymentToken(): String?

    fun getSessionStatus(): String

    /**
     * Nullable, unlike getBillingAddress, so callers must handle an absent delivery address;
     * formatDeliveryAddress also accepts null.
     */
    fun getDeliveryAddress(): DeliveryAddressModel?

    fun getCouponCode(): String

    /**
     * Returns an Int rather than a decimal type, so the unit of the cost is set by the
     * implementation.
     */
    fun getShippingCost(isPickupFarm: Boolean): Int

    fun isPaymentComplete(): Boolean

    /**
     * Takes a nullable gifting model but always returns a non-null GiftMessageState, so callers
     * need no null branch.
     */
    fun getGiftMessageState(gifting: GiftingCheckoutModel?): GiftMessageState



    /**
     * Indicates whether the gift can be wrapped.
     */
    fun isGiftWrapped(): Boolean
}
