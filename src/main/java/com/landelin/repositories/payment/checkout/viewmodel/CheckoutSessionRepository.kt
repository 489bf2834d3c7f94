/*
 * Keeps the state of a single checkout session in flows and LiveData, most of them as a writable
 * holder next to a read-only view. The update methods sort contact, billing and delivery input
 * into full or partial states, depending on whether every required field is non-empty.
 * setCheckoutResponse stores the back-end response, and syncContactAndAddresses then builds those
 * three states from the response's cached addresses. That makes call order matter: sync reads the
 * response as last set and does nothing when none has been set. reset puts most of the session
 * back to its starting values.
 */
package com.landelin.repositories.payment.checkout.viewmodel

import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import androidx.lifecycle.MutableLiveData
import com.landelin.core.event.EventWrapper
import com.landelin.core.utils.formatPhoneNumber
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.model.domain.AddressDetail
import com.landelin.repositories.checkout.model.domain.AddressEntryState
import com.landelin.repositories.checkout.model.domain.AddressRequest
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.checkout.model.domain.ShippingInformationState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateResponse
import com.landelin.repositories.loyalty.model.EstimatedPointsResult
import com.landelin.repositories.model.paypal.PayPalPaymentAppType
import com.landelin.repositories.model.paypal.PayPalPaymentDeviceDetail
import com.landelin.repositories.model.paypal.PayPalPaymentRequest
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Expose only the View properties to readers, because the internal and private flows are the only
 * things that should be written. A few holders, such as useSameAddress and the LiveData pair, are
 * themselves publicly writable.
 */
class CheckoutSessionRepository {
    internal val contactInformationState = MutableStateFlow<ContactInformationState>(ContactInformationState.NoContactInformation)
    val contactInformationStateView: StateFlow<ContactInformationState> = contactInformationState

    internal val billingAddressState = MutableStateFlow<BillingAddressState>(BillingAddressState.NoBillingInformation)
    val billingAddressStateView: StateFlow<BillingAddressState> = billingAddressState

    internal val deliveryAddressState = MutableStateFlow<DeliveryAddressState>(DeliveryAddressState.NoDeliveryInformation)
    val deliveryAddressStateView: StateFlow<DeliveryAddressState> = deliveryAddressState

    internal val progress = MutableStateFlow(0)
    val progressView: StateFlow<Int> = progress

    /**
     * Starts at BILLING_SHIPPING. setAddressType puts a new wrapper around each type it is given,
     * and the addressType property reads that wrapper back through peekContent.
     */
    private val addressTypeEvent = MutableStateFlow<EventWrapper<AddressType>>(EventWrapper(AddressType.BILLING_SHIPPING))
    val addressTypeEventView: StateFlow<EventWrapper<AddressType>> = addressTypeEvent

    private val shippingInformation = MutableLiveData<ShippingInformationState>()
    /**
     * While this is true, syncContactAndAddresses leaves the delivery address alone.
     */
    val useSameAddress = MutableStateFlow(false)
    val useSameAddressView: StateFlow<Boolean> = useSameAddress

    internal val appliedCoupon = MutableStateFlow<String?>(null)
    val appliedCouponView: StateFlow<String?> = appliedCoupon

    internal val voucherCode = MutableStateFlow<GiftingCheckoutModel?>(null)
    val voucherCodeView: StateFlow<GiftingCheckoutModel?> = voucherCode
    private val sameDayDeliveryStatus = MutableStateFlow<SameDayDeliveryTextOrderStatus>(SameDayDeliveryTextOrderStatus.NoData)
    val sameDayDeliveryStatusView: StateFlow<SameDayDeliveryTextOrderStatus> = sameDayDeliveryStatus

    internal val checkoutResponse: MutableLiveData<CheckoutResponse> = MutableLiveData()
    /**
     * This is the same MutableLiveData object as checkoutResponse, not a read-only copy, so
     * writing to it writes the stored response.
     */
    internal val checkoutResponseView: MutableLiveData<CheckoutResponse> = checkoutResponse

    /**
     * Evaluated once, when the repository is built. A newly created MutableLiveData holds null, so
     * the order ID starts as "" and changes only when setCheckoutResponse receives a non-null
     * orderID.
     */
    internal val orderId = MutableStateFlow(checkoutResponseView.value?.pricing?.orderID.orEmpty())

    var estimatedPoints: EstimatedPointsResult? = null

    internal val selectedPaymentMethod = MutableStateFlow(PaymentMethodEnum.NoMethodSelected)
    var commerceItems: List<SummaryItemAdapterModel>? = null
    var addressEntryState: AddressEntryState? = null
    var savedPaymentState: SavedPaymentState? = null
    val shippingInformationView: MutableLiveData<ShippingInformationState> = shippingInformation

    var creditCard: CreditCardModel? = null
    /**
     * Read-only alias of creditCard.
     */
    val creditCardModel: CreditCardModel? get() = creditCard

    /** The classic checkout as the back end last returned it, and its cart lines. */
    val cartModel: MutableLiveData<CheckoutResponse> get() = checkoutResponse
    /**
     * Returns savedItems and has no storage of its own.
     */
    val cartItems: List<CartItemModel>? get() = savedItems

    /** The cart's lines as the cart screen last loaded them (with their procure mode and store). */
    var savedItems: List<CartItemModel>? = null

    // paypal model
    var payPalPaymentRequest: PayPalPaymentRequest? = null

    /** The card payments the back end recorded on the checkout when it was paid. */
    var paymentTransactions: List<com.landelin.repositories.checkout.model.domain.CheckoutPaymentModel> = emptyList()
        /**
         * Only updatePaymentTransaction writes this list.
         */
        private set

    fun selectPaymentMethod(paymentMethodEnum: PaymentMethodEnum) = setSelectedPaymentMethod(paymentMethodEnum)

    /** The saved card is gone (removed from the account): none is offered any more. */
    fun clearSavedPayment() {
        savedPaymentState = SavedPaymentState.NoSavedPaymentsAvailable
        // Clears the selection only when the saved card was the chosen method; a card or PayPal
        // choice stays as it is.
        if (selectedPaymentMethod.value == PaymentMethodEnum.SavedPayment) setSelectedPaymentMethod(PaymentMethodEnum.NoMethodSelected)
    }

    fun updatePaymentTransaction(payments: List<com.landelin.repositories.checkout.model.domain.CheckoutPaymentModel>) {
        paymentTransactions = payments
    }

    /**
     * Leaves progress, orderId, cartId, the checkout response, savedItems, commerceItems,
     * paymentTransactions and the same-day delivery status untouched. It writes LiveData through
     * value, so it has to run on the main thread.
     */
    fun reset() {
        contactInformationState.value = ContactInformationState.NoContactInformation
        billingAddressState.value = BillingAddressState.NoBillingInformation
        deliveryAddressState.value = DeliveryAddressState.NoDeliveryInformation
        // Sets the explicit NoContent state, not null, so observers receive an actual state.
        shippingInformation.value = ShippingInformationState.NoContent
        selectedPaymentMethod.value = PaymentMethodEnum.NoMethodSelected
        appliedCoupon.value = null
        voucherCode.value = null
        creditCard = null
        savedPaymentState = null
        setAddressType(AddressType.BILLING_SHIPPING)
        useSameAddress.value = false
        estimatedPoints = null
        // Swaps in a fresh blank PayPal request rather than setting it to null, so later code that
        // fills the request finds one already there.
        buildPayPalRequest()
        addressEntryState = null
    }

    /**
     * Creates a request with an empty nonce and device data, empty address requests and a default
     * app-type detail, ready for the PayPal flow to fill in.
     */
    fun buildPayPalRequest() {
        payPalPaymentRequest = PayPalPaymentRequest(
            nonce = "",
            deviceData = "",
            billingAddress = AddressRequest(),
            shippingAddress = AddressRequest(),
            deviceDetail = PayPalPaymentDeviceDetail(
                PayPalPaymentAppType()
            )
        )
    }

    fun setAddressType(type: AddressType) {
        addressTypeEvent.value = EventWrapper(type)
    }

    /** The address step being edited; setting it posts a new address-type event. */
    @set:JvmName("assignAddressType")
    var addressType: AddressType
        get() = addressTypeEvent.value.peekContent()
        set(value) = setAddressType(value)

    fun updateBillingAddress(billingAddress: BillingAddressModel) {
        // Full only when all five fields are non-empty. address is a list here, so the check is on
        // its size, not its text: a one-element list counts even if the string inside it is empty.
        if (billingAddress.address.isNotEmpty() &&
            billingAddress.zipCode.isNotEmpty() &&
            billingAddress.city.isNotEmpty() &&
            billingAddress.state.isNotEmpty() &&
            billingAddress.country.isNotEmpty()
        ) {
            billingAddressState.value = BillingAddressState.FullBillingInformation(billingAddress)
        } else {
            billingAddressState.value = BillingAddressState.PartialBillingInformation(billingAddress)
        }
    }

    /** The cart the checkout pays, from the latest checkout response. */
    val cartId = MutableStateFlow<String?>(null)

    /**
     * orderId and cartId change only when the response carries them. A response without an order
     * ID keeps the earlier one, and reset clears neither value. The LiveData write means this must
     * run on the main thread.
     */
    fun setCheckoutResponse(response: CheckoutResponse) {
        checkoutResponse.value = response
        response.pricing?.orderID?.let { orderId.value = it }
        response.cart?.cartId?.let { cartId.value = it }
    }

    /** The order summary lines of the checkout that carry an applied promo code. */
    fun getPromoCodes(): List<OrderSummaryModel> =
        checkoutResponseView.value?.orderSummary.orEmpty().filterNotNull().filter { !it.promoCode.isNullOrEmpty() }

    /**
     * Contact comes from the first cached address that has a street line, with shipping-billing
     * checked before billing. When neither has one, the fallback fills contact only if none exists
     * yet and either an address or a scorecard number is present. For example, a shipping-billing
     * address whose street is "" but whose first name is set skips the first two branches and
     * feeds the fallback.
     */
    fun syncContactAndAddresses(isLoggedIn: Boolean, isGuest: Boolean, hasSavedPayment: Boolean) {
        val cached = checkoutResponseView.value
        val cachedShipBill = cached?.addresses?.shippingBillingAddress
        val cachedBilling = cached?.addresses?.billingAddress

        // Contact Information
        if (isNonEmpty(cachedShipBill?.address)) {
            // The phone number is formatted in this branch and the next one, but not in the
            // fallback. saveFullyValid is false here, while the fallback passes true.
            updateContactInformation(
                ContactInformationModel(
                    firstName = cachedShipBill?.firstName.orEmpty(),
                    lastName = cachedShipBill?.lastName.orEmpty(),
                    email = cachedShipBill?.email.orEmpty(),
                    phoneNumber = cachedShipBill?.phone.orEmpty().formatPhoneNumber(),
                    scoreCard = cached?.scoreCard?.number.orEmpty()
                ),
                false,
            )
        } else if (isNonEmpty(cachedBilling?.address)) {
            updateContactInformation(
                ContactInformationModel(
                    firstName = cachedBilling?.firstName.orEmpty(),
                    lastName = cachedBilling?.lastName.orEmpty(),
                    email = cachedBilling?.email.orEmpty(),
                    phoneNumber = cachedBilling?.phone.orEmpty().formatPhoneNumber(),
                    scoreCard = cached?.scoreCard?.number.orEmpty()
                ),
                false,
            )
        } else if (cached != null) {
            // Fallback: prefill contact once from whichever cached address is present.
            val fallbackFirst = cachedShipBill ?: cachedBilling
            // The NoContactInformation check stops the fallback from replacing contact details the
            // user has already entered or that were set earlier.
            if (contactInformationState.value is ContactInformationState.NoContactInformation &&
                (fallbackFirst != null || cached.scoreCard?.number != null)
            ) {
                updateContactInformation(
                    ContactInformationModel(
                        firstName = fallbackFirst?.firstName.orEmpty(),
                        lastName = fallbackFirst?.lastName.orEmpty(),
                        email = fallbackFirst?.email.orEmpty(),
                        phoneNumber = fallbackFirst?.phone.orEmpty(),
                        scoreCard = cached.scoreCard?.number.orEmpty()
                    ),
                    true,
                )
            }
        }

        // Billing Address
        when {
            // A shipping-billing address counts as the same address unless a saved payment exists.
            // A billing-only address counts as the same address only when the user is neither a
            // guest nor logged in and has no saved payment; for a guest, for example, the flag is
            // false.
            isNonEmpty(cachedShipBill?.address) -> {
                updateBillingAddressFrom(cachedShipBill, !hasSavedPayment)
            }
            isNonEmpty(cachedBilling?.address) -> {
                updateBillingAddressFrom(cachedBilling, !isGuest && !isLoggedIn && !hasSavedPayment)
            }
        }

        // Delivery Address (only if not using same address)
        if (!useSameAddress.value) {
            // Reads the stored response again instead of reusing cached. None of the updates above
            // write the response, so both values come from the same response.
            val freshCached = checkoutResponseView.value
            val freshShipBill = freshCached?.addresses?.shippingBillingAddress
            val freshShipping = freshCached?.addresses?.shippingAddress
            when {
                // Uses the shipping-billing address first and the plain shipping address second.
                // The recipient's name is copied only for logged-in users.
                isNonEmpty(freshShipBill?.address) -> updateDeliveryFrom(freshShipBill, isLoggedIn)
                isNonEmpty(freshShipping?.address) -> updateDeliveryFrom(freshShipping, isLoggedIn)
            }
        }
    }

    /**
     * Treats null and "" the same way, so a street of "" counts as no address.
     */
    private fun isNonEmpty(address: String?) = !address.isNullOrEmpty()

    /**
     * Puts the single street line into a one-element list. A null detail gives blank fields, and
     * updateBillingAddress then records those as partial.
     */
    private fun updateBillingAddressFrom(address: AddressDetail?, useSameAddress: Boolean) {
        updateBillingAddress(
            BillingAddressModel(
                address = listOf(address?.address.orEmpty()),
                city = address?.city.orEmpty(),
                state = address?.state.orEmpty(),
                zipCode = address?.zipcode.orEmpty(),
                country = address?.country.orEmpty(),
                isUsingSameAddress = useSameAddress,
            )
        )
    }

    /**
     * Names are trimmed when included and left blank otherwise, so an anonymous session never
     * receives a cached recipient name.
     */
    private fun updateDeliveryFrom(address: AddressDetail?, includeRecipientName: Boolean) {
        updateDeliveryAddress(
            DeliveryAddressModel(
                firstName = if (includeRecipientName) address?.firstName.orEmpty().trim() else "",
                lastName = if (includeRecipientName) address?.lastName.orEmpty().trim() else "",
                address = arrayListOf(address?.address.orEmpty()),
                city = address?.city.orEmpty(),
                state = address?.state.orEmpty(),
                zipCode = address?.zipcode.orEmpty(),
                country = address?.country.orEmpty(),
            )
        )
    }

    /**
     * The scorecard is not required for a full state. Only the full state carries saveFullyValid;
     * the partial state drops it.
     */
    fun updateContactInformation(contactInformation: ContactInformationModel, saveFullyValid: Boolean = true) {
        if (contactInformation.firstName.isNotEmpty() &&
            contactInformation.lastName.isNotEmpty() &&
            contactInformation.email.isNotEmpty() &&
            contactInformation.phoneNumber.isNotEmpty()
        ) {
            contactInformationState.value = ContactInformationState.FullContactInformation(contactInformation, saveFullyValid)
        } else {
            contactInformationState.value = ContactInformationState.PartialContactInformation(contactInformation)
        }
    }

    fun setProgress(value: Int) {
        progress.value = value
    }

    fun updateDeliveryAddress(deliveryAddress: DeliveryAddressModel) {
        // Same five-field rule as billing. address is a list, so a list holding one empty street
        // still passes the first check.
        if (deliveryAddress.address.isNotEmpty() &&
            deliveryAddress.zipCode.isNotEmpty() &&
            deliveryAddress.city.isNotEmpty() &&
            deliveryAddress.state.isNotEmpty() &&
            deliveryAddress.country.isNotEmpty()
        ) {
            deliveryAddressState.value = DeliveryAddressState.FullDeliveryInformation(
        deliveryAddress
      )
        } else {
            deliveryAddressState.value = DeliveryAddressState.PartialDeliveryInformation(deliveryAddress)
        }
    }

    fun setSelectedPaymentMethod(paymentMethodEnum: PaymentMethodEnum) {
        selectedPaymentMethod.value = paymentMethodEnum
    }

    /**
     * NoData is the starting value of sameDayDeliveryStatus. HasData wraps the text-update
     * response from the back end.
     */
    sealed interface SameDayDeliveryTextOrderStatus {
        object NoData : SameDayDeliveryTextOrderStatus

        data class HasData(val data: TextUpdateResponse) : SameDayDeliveryTextOrderStatus {
            /**
             * Alias of data.
             */
            val textUpdate: TextUpdateResponse get() = data
        }
    }

    fun setSameDayDeliveryStatus(textUpdate: SameDayDeliveryTextOrderStatus) {
        sameDayDeliveryStatus.value = textUpdate
    }

    /**
     * These helpers are static and keep no session state, so Java callers can use them without an
     * instance.
     */
    companion object {
        // Display amount of the first summary entry, or "" when there is none.
        @JvmStatic
        fun firstDisplayAmount(list: List<OrderSummaryModel>?): String {
            // Returns "" when the list is null, when it is empty, or when its first entry has no
            // display amount. Later entries are never looked at.
            return list?.firstOrNull()?.displayAmount ?: ""
        }

        /** [firstDisplayAmount] of a checkout's summary rows, nulls skipped. */
        @JvmStatic
        fun getFirstDisplayAmount(orderSummary: List<OrderSummaryModel?>?): String =
            firstDisplayAmount(orderSummary?.filterNotNull())
    }
}
