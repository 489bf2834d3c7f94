/*
 * Answers checkout questions from the session held in CheckoutSessionRepository. Most methods read
 * the current checkout response through the response getter; the others read the repository's cart
 * items and its billing, delivery, coupon and payment-method state. Nothing is cached here, so
 * each call reflects the repository at that moment. A missing checkout gives empty strings, false,
 * zero or null rather than an error. The create and format methods use only their arguments, and
 * submitCheckout groups the cart items by delivery method on the io dispatcher.
 */
package com.landelin.repositories.payment.checkout.utils

import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.R
import com.landelin.repositories.checkout.model.domain.GiftMessageState
import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.repositories.model.orderconfirmation.DeliveryMethodModel
import com.landelin.repositories.payment.checkout.interfaces.CheckoutExecutorResult
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.repositories.store.StoreRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Reads the checkout session held by [CheckoutSessionRepository] for the shared UI (PayPal sheet)
 * and the feature components: the checkout response, the addresses and the selected payment.
 */
class CheckoutSessionUtilImp(
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val resourceProvider: ResourceProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val storeRepository: StoreRepository,
    private val remoteConfigManager: RemoteConfigManager,
) : CheckoutSessionUtil {

    /**
     * Read afresh from cartModel on every access; it is null when no checkout is loaded, and each
     * caller turns that into a default.
     */
    private val response get() = checkoutSessionRepository.cartModel.value

    /**
     * Gives "" when there is no checkout or no key.
     */
    override fun getCheckoutId(): String = response?.checkoutKey.orEmpty()

    /**
     * Missing pricing or discounts count as 0.0, which gives false.
     */
    override fun isPromoApplied(): Boolean = (response?.pricing?.totalDiscounts ?: 0.0) > 0.0

    /**
     * Returns the same checkout key as getCheckoutId.
     */
    override fun getSessionToken(): String = response?.checkoutKey.orEmpty()

    /**
     * Prefers the repository's cart items, where a null quantity counts as 1: quantities 2, null
     * and 3 give 6. The response's line count is used only when cartItems is null; an empty list
     * gives 0.
     */
    override fun getItemCount(): Int =
        checkoutSessionRepository.cartItems?.sumOf { it.quantity ?: 1 } ?: response?.cart?.items?.size ?: 0

    override fun getShippingMethod(zipCode: String, products: List<Any>): String =
        response?.shipping?.selected?.toString().orEmpty()

    /**
     * Pricing must be present: no pricing gives false, while pricing with a null or 0.0 tax gives
     * true.
     */
    override fun isTaxExempt(): Boolean = (response?.pricing?.totalTax ?: 0.0) == 0.0 && response?.pricing != null

    /**
     * A null or empty customer entity id means a guest checkout.
     */
    override fun isGuestCheckout(): Boolean = response?.customer?.entityid.isNullOrEmpty()

    override fun isBillingSameAsDelivery(): Boolean = checkoutSessionRepository.useSameAddressView.value

    /** The checkout's order total as a plain amount ("629.98"; "" with no checkout): PayPal's amount, the confirmation's order total. */
    override fun getPromoMessage(): String = response?.pricing?.total?.let { String.format(java.util.Locale.US, "%.2f", it) }.orEmpty()

    /**
     * A null flag counts as false.
     */
    override fun isGiftingEnabled(): Boolean = response?.gift?.isGiftingEnabled == true

    /**
     * True only when there is at least one item and each item's mode is SAMEDAY in any case. The
     * takeIf keeps an empty list from passing all, and an item with no procure fails the test.
     */
    override fun isSameDayDelivery(): Boolean =
        checkoutSessionRepository.cartItems?.takeIf { it.isNotEmpty() }
            ?.all { it.procure?.mode.equals("SAMEDAY", ignoreCase = true) } ?: false

    /**
     * Never null: with no billing info, or in the initial state, the result is an address with
     * empty fields.
     */
    override fun getBillingAddress(): BillingAddressModel =
        when (val state = checkoutSessionRepository.billingAddressStateView.value) {
            is BillingAddressState.FullBillingInformation -> state.billingAddress
            is BillingAddressState.PartialBillingInformation -> state.billingAddress
            else -> BillingAddressModel(address = emptyList(), city = "", state = "", zipCode = "", country = "")
        }

    /**
     * Needs both a checkout key and a full delivery step; a partial address is not enough.
     */
    override fun isCheckoutValid(): Boolean =
        !response?.checkoutKey.isNullOrEmpty() && checkoutSessionRepository.deliveryAddressStateView.value.isComplete

    /**
     * Unlike isCheckoutValid, a partial delivery address counts here.
     */
    override fun isShippingRequired(): Boolean = response?.addresses?.shippingAddress != null || getDeliveryAddress() != null

    /**
     * Uses the response's order number first, then the pricing's order id, and otherwise "".
     */
    override fun getOrderNumber(): String = response?.orderNumber ?: response?.pricing?.orderID.orEmpty()

    /**
     * Only the response's orderNumber locks the checkout; an order id found only in pricing does
     * not.
     */
    override fun isCheckoutLocked(): Boolean = !response?.orderNumber.isNullOrEmpty()

    override fun getCurrencyCode(): String = response?.pricing?.currency ?: "USD"

    /**
     * Null fields become "", and a null isDeliveryAddress becomes false.
     */
    override fun createBillingAddress(
        address: List<String>,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
        isDeliveryAddress: Boolean?,
    ): BillingAddressModel = BillingAddressModel(
        address = address,
        city = city.orEmpty(),
        state = state.orEmpty(),
        zipCode = zipCode.orEmpty(),
        country = country.orEmpty(),
        isDeliveryAddress = isDeliveryAddress ?: false,
    )

    override fun createDeliveryAddress(
        fullName: String?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
        addressLines: List<String>,
    ): DeliveryAddressModel {
        // Splits once, at the first space: "A B C" gives first "A" and last "B C"; "A" gives "A"
        // and ""; null gives "" for both.
        val names = fullName.orEmpty().trim().split(" ", limit = 2)
        return DeliveryAddressModel(
            firstName = names.getOrElse(0) { "" },
            lastName = names.getOrElse(1) { "" },
            address = addressLines,
            city = city.orEmpty(),
            state = state.orEmpty(),
            zipCode = zipCode.orEmpty(),
            country = country.orEmpty(),
        )
    }

    /**
     * Street lines are joined by spaces and blank parts are dropped. Lines ["1", "Main"], city
     * "C", state "S" and zip "Z" give "1 Main, C, S Z"; without state and zip the result is "1
     * Main, C".
     */
    override fun formatBillingAddress(address: BillingAddressModel): String =
        listOf(address.address.joinToString(" "), address.city, "${address.state} ${address.zipCode}".trim())
            .filter { it.isNotBlank() }.joinToString(", ")

    /**
     * Returns null rather than "" when both parts are null or blank.
     */
    override fun formatDeliveryLabel(street: String?, city: String?): String? =
        listOfNotNull(street, city).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }

    /**
     * Null only when no model is given; a model whose parts are all blank gives "".
     */
    override fun formatDeliveryAddress(deliveryAddress: DeliveryAddressModel?): String? = deliveryAddress?.let {
        listOf(it.name, it.address.joinToString(" "), it.city, "${it.state} ${it.zipCode}".trim())
            .filter { part -> part.isNotBlank() }.joinToString(", ")
    }

    override fun buildContactSummary(
        contactInformationValue: ContactInformationModel?,
        deliveryLabelValue: String?,
    ): String? = contactInformationValue?.let {
        // One line per part, with blank parts dropped; a null contact gives null even when a
        // delivery label exists.
        listOf("${it.firstName} ${it.lastName}".trim(), it.email, it.phoneNumber, deliveryLabelValue.orEmpty())
            .filter { part -> part.isNotBlank() }.joinToString("\n")
    }

    /**
     * Falls back to the shopper's identity id when there is no customer entity id.
     */
    override fun getCustomerId(): String? = response?.customer?.entityid ?: response?.shopper?.identityId

    override suspend fun submitCheckout(action: Boolean): CheckoutExecutorResult = withContext(ioDispatcher) {
        // One group per delivery method the cart items carry (items picked up in store, BOPIS or
        // BOPL, form the pickup group); action = false keeps only the store-pickup groups.
        val pickupInStore = resourceProvider.getString(R.string.pickup_in_store_name)
        // groupBy keeps first-appearance order, so the groups follow the cart, and BOPIS and BOPL
        // items share one key and therefore one group. A group's location is the first non-null
        // store name among its items, and each product's price is priceTotal, or else price.
        checkoutSessionRepository.cartItems.orEmpty().groupBy { item ->
            val mode = item.procure?.mode
            if (mode.equals("BOPIS", ignoreCase = true) || mode.equals("BOPL", ignoreCase = true)) pickupInStore else item.deliveryMethodText
        }.map { (method, items) ->
            DeliveryMethodModel(
                name = method,
                location = items.firstNotNullOfOrNull { it.storeName },
                shippingGroup = null,
                estimateDate = null,
                store = null,
                productList = items.map { item ->
                    CartProductModel(productTitle = item.name, totalPrice = item.priceTotal ?: item.price, attributes = item.attributes, eCode = item.eCode, storeID = item.procure?.store, images = item.images, quantity = item.quantity?.let { listOf(it) })
                },
            )
        }.filter { action || it.isDeliveryMethodPickupInStore(resourceProvider) }
    }

    override fun getPaymentToken(): String? = checkoutSessionRepository.creditCardModel?.cardNumber

    /**
     * Locked is checked first, so a checkout with an order number reports LOCKED even when READY
     * would also hold.
     */
    override fun getSessionStatus(): String = when {
        isCheckoutLocked() -> "LOCKED"
        isCheckoutValid() -> "READY"
        else -> "OPEN"
    }

    /**
     * Only the full and partial states carry an address; every other state gives null.
     */
    override fun getDeliveryAddress(): DeliveryAddressModel? =
        when (val state = checkoutSessionRepository.deliveryAddressStateView.value) {
            is DeliveryAddressState.FullDeliveryInformation -> state.deliveryAddress
            is DeliveryAddressState.PartialDeliveryInformation -> state.deliveryAddress
            else -> null
        }

    override fun getCouponCode(): String = checkoutSessionRepository.appliedCouponView.value.orEmpty()

    /**
     * Returns hundredths, rounded: a shipping total of 12.5 gives 1250. Farm pickup always gives
     * 0, whatever the pricing says.
     */
    override fun getShippingCost(isPickupFarm: Boolean): Int =
        if (isPickupFarm) 0 else Math.round((response?.pricing?.totalShipping ?: 0.0) * 100).toInt()

    /**
     * Any method other than NoMethodSelected counts as complete.
     */
    override fun isPaymentComplete(): Boolean =
        checkoutSessionRepository.selectedPaymentMethod.value != PaymentMethodEnum.NoMethodSelected

    /**
     * Checked in this order: gifting absent or disabled, then a non-blank message, then name and
     * recipient shown as "name / recipient" (for example "A / B"), and otherwise enabled with no
     * text.
     */
    override fun getGiftMessageState(gifting: GiftingCheckoutModel?): GiftMessageState = when {
        gifting == null || !gifting.giftingEnabled -> GiftMessageState.GiftingDisabled
        gifting.message.isNotBlank() -> GiftMessageState.GiftingEnabledWithMessage(gifting.message)
        gifting.hasNameAndRecipient() -> GiftMessageState.GiftingEnabledWithoutMessage("${gifting.name} / ${gifting.recipient}")
        else -> GiftMessageState.GiftingEnabled
    }

    /**
     * Reads the same flag as isGiftingEnabled.
     */
    override fun isGiftWrapped(): Boolean = response?.gift?.isGiftingEnabled == true
}
