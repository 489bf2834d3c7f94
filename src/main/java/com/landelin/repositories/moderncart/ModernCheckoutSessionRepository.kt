/*
 * Holds one checkout session's shared state: contact, billing and delivery state, item count,
 * store choices and checkout step as StateFlows, the checkout response and delivery dates as
 * LiveData, and cart lines and choices as plain fields. refreshAddresses reads the stored checkout
 * response and builds contact, billing and delivery models from it. It passes them to the three
 * update methods, each of which classifies its model as partial or full and publishes it. Several
 * properties expose one backing flow or LiveData under two names, some with mutable types, so a
 * write through any of them reaches every observer.
 */
package com.landelin.repositories.moderncart

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState
import com.landelin.repositories.moderncart.state.ModernOrderSummaryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.landelin.core.event.EventWrapper
import com.landelin.core.utils.formatPhoneNumber
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.model.domain.AddressEntryState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateResponse
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsResult
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Session state for the modern checkout flow.
 */
class ModernCheckoutSessionRepository {
    /**
     * NoData is the starting value of the same-day delivery flow, and HasData carries a
     * TextUpdateResponse. Because this is a plain interface rather than a sealed one, a when over
     * it needs an else branch.
     */
    interface ModernSameDayDeliveryTextOrderStatus {
        object NoData : ModernSameDayDeliveryTextOrderStatus

        data class HasData(val data: TextUpdateResponse) : ModernSameDayDeliveryTextOrderStatus
    }

    var estimatedPoints: ModernEstimatedPointsResult? = null
    /** The cart's lines (sku, procure mode/store/zipcode) that the checkout groups and checks by delivery mode. */
    var orderSummaries: List<CartItemModel>? = null
    var loaded: Boolean? = null

    var addressEntryState: AddressEntryState? = null

    /**
     * Starts at NoContactInformation. refreshAddresses runs its fallback contact prefill only
     * while the state is still this value, so once any contact state is set the fallback no longer
     * overwrites it.
     */
    private val _contactInformationState = MutableStateFlow<ContactInformationState>(ContactInformationState.NoContactInformation)
    val contactInformationStateFlow: StateFlow<ContactInformationState> get() = _contactInformationState

    /**
     * Starts at NoBillingInformation and is replaced by Partial or Full states from
     * updateBillingAddress, or by writes through billingAddressState.
     */
    private val _billingAddressState = MutableStateFlow<BillingAddressState>(BillingAddressState.NoBillingInformation)
    val billingAddressStateFlow: StateFlow<BillingAddressState> get() = _billingAddressState

    private val _deliveryAddressState = MutableStateFlow<DeliveryAddressState>(DeliveryAddressState.NoDeliveryInformation)
    val deliveryAddressStateFlow: StateFlow<DeliveryAddressState> get() = _deliveryAddressState

    private val _itemCount = MutableStateFlow(0)
    val itemCountFlow: StateFlow<Int> get() = _itemCount

    /**
     * Starts at SHIPPING_BILLING; setAddressType wraps each new type in a fresh EventWrapper.
     */
    private val _addressTypeEvent = MutableStateFlow(EventWrapper<AddressType>(AddressType.SHIPPING_BILLING))
    val addressTypeEventFlow: StateFlow<EventWrapper<AddressType>> get() = _addressTypeEvent

    private val _storeState = MutableStateFlow<StoreState?>(null)
    val storeStateFlow: StateFlow<StoreState?> get() = _storeState

    private val _pickupStoreState = MutableStateFlow<PickupStoreState?>(null)
    val pickupStoreStateFlow: StateFlow<PickupStoreState?> get() = _pickupStoreState

    // Same-day delivery
    private val _sameDayDeliveryStatus =
        MutableStateFlow<ModernSameDayDeliveryTextOrderStatus>(ModernSameDayDeliveryTextOrderStatus.NoData)
    val sameDayDeliveryStatusFlow: StateFlow<ModernSameDayDeliveryTextOrderStatus> get() = _sameDayDeliveryStatus

    // Latest checkout response.
    private val _orderInstanceState = MutableLiveData<ModernCheckoutResponseModel>()
    val orderInstanceState: LiveData<ModernCheckoutResponseModel> get() = _orderInstanceState

    private val _orderStatusState = MutableLiveData<Any>()
    val orderStatusState: LiveData<Any> get() = _orderStatusState

    /**
     * While this is true, refreshAddresses leaves the delivery state untouched, so a refresh does
     * not replace it in the middle of an address update.
     */
    private val _addressUpdateInProgress = MutableStateFlow(false)
    val addressUpdateInProgressFlow: StateFlow<Boolean> get() = _addressUpdateInProgress

    // Initialized from the current checkout response.
    private val _orderNumberState = MutableStateFlow(_orderInstanceState.value?.orderId.orEmpty())

    fun setAddressType(addressType: AddressType) {
        _addressTypeEvent.value = EventWrapper(addressType)
    }

    fun updateBillingAddress(billingAddressModel: BillingAddressModel) {
        // The state is Partial when any listed field is empty. address is a list, so it counts as
        // empty only when it has no lines, and listOf("") passes this check. Example: every field
        // set but zipCode "" gives PartialBillingInformation.
        _billingAddressState.value = if (billingAddressModel.run {
                firstName.isEmpty() || lastName.isEmpty() || address.isEmpty() || zipCode.isEmpty() ||
                    city.isEmpty() || state.isEmpty() || country.isEmpty()
            }
        ) {
            BillingAddressState.PartialBillingInformation(billingAddressModel)
        } else {
            BillingAddressState.FullBillingInformation(billingAddressModel)
        }
    }

    /**
     * When several values are posted from worker threads before the main thread runs, LiveData
     * delivers only the last of them.
     */
    fun setCheckoutResponse(checkoutResponse: ModernCheckoutResponseModel) {
        // On the main thread the value is set at once (refreshAddresses reads it synchronously, so call
        // this first for a refresh to see the new response); from a worker thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) _orderInstanceState.value = checkoutResponse
        else _orderInstanceState.postValue(checkoutResponse)
    }

    /**
     * Returns false for both null and "", so an address field holding an empty string counts as
     * missing.
     */
    private fun isNonEmpty(s: String?) = !s.isNullOrEmpty()

    /** Prefills contact, billing and delivery state from the current checkout response. */
    fun refreshAddresses(forceBillingEditable: Boolean, forceDeliveryNotEditable: Boolean, isEditable: Boolean) {
        // The three passes below run in the order contact, billing, delivery, and each reads the
        // response again. Each pass leaves its state unchanged when none of its branches applies.
        val checkoutResponse = orderInstanceState.value
        val shippingBillingAddress = checkoutResponse?.addresses?.shippingBillingAddress
        val billingAddress = checkoutResponse?.addresses?.billingAddress

        when {
            // The combined shipping-billing address wins over the billing address. Its contact is
            // published with the phone formatted and with false passed as isEditable.
            isNonEmpty(shippingBillingAddress?.address) -> {
                updateContactInformation(
                    ContactInformationModel(
                        firstName = shippingBillingAddress?.firstName.orEmpty(),
                        lastName = shippingBillingAddress?.lastName.orEmpty(),
                        email = shippingBillingAddress?.email.orEmpty(),
                        phoneNumber = shippingBillingAddress?.phone.orEmpty().formatPhoneNumber(),
                        scoreCard = checkoutResponse?.scoreCard?.number.orEmpty()
                    ),
                    isEditable = false
                )
            }
            // This branch is reached only when shippingBillingAddress has no address text.
            // Example: that address exists with an empty address while billingAddress has one, so
            // the contact comes from billingAddress.
            isNonEmpty(billingAddress?.address) -> {
                updateContactInformation(
                    ContactInformationModel(
                        firstName = billingAddress?.firstName.orEmpty(),
                        lastName = billingAddress?.lastName.orEmpty(),
                        email = billingAddress?.email.orEmpty(),
                        phoneNumber = billingAddress?.phone.orEmpty().formatPhoneNumber(),
                        scoreCard = checkoutResponse?.scoreCard?.number.orEmpty()
                    ),
                    isEditable = false
                )
            }
            else -> {
                // Neither address has text here, so the code takes whichever address object
                // exists, preferring shipping-billing. It prefills only if no contact state exists
                // yet and there is an address object or a score card number. In this case the
                // phone is passed unformatted and isEditable is true.
                val addressModel = checkoutResponse?.addresses?.shippingBillingAddress
                    ?: checkoutResponse?.addresses?.billingAddress
                if (_contactInformationState.value is ContactInformationState.NoContactInformation) {
                    val atgScoreCardNumber = checkoutResponse?.scoreCard?.number
                    if (addressModel != null || atgScoreCardNumber != null) {
                        updateContactInformation(
                            ContactInformationModel(
                                firstName = addressModel?.firstName.orEmpty(),
                                lastName = addressModel?.lastName.orEmpty(),
                                email = addressModel?.email.orEmpty(),
                                phoneNumber = addressModel?.phone.orEmpty(),
                                scoreCard = atgScoreCardNumber.orEmpty()
                            ),
                            isEditable = true
                        )
                    }
                }
            }
        }

        // Billing pass, with the same preference order; when neither address holds text, the
        // billing state is left as it was.
        val billingShippingStuff = orderInstanceState.value?.addresses?.shippingBillingAddress
        val bill = orderInstanceState.value?.addresses?.billingAddress

        when {
            isNonEmpty(billingShippingStuff?.address) -> {
                // In this branch isFullyEditable is the inverse of isEditable alone, and the two
                // force flags play no part.
                updateBillingAddress(
                    BillingAddressModel(
                        firstName = billingShippingStuff?.firstName.orEmpty(),
                        lastName = billingShippingStuff?.lastName.orEmpty(),
                        address = listOf(billingShippingStuff?.address.orEmpty()),
                        city = billingShippingStuff?.city.orEmpty(),
                        state = billingShippingStuff?.state.orEmpty(),
                        zipCode = billingShippingStuff?.zipcode.orEmpty(),
                        country = billingShippingStuff?.country.orEmpty(),
                        isFullyEditable = !isEditable
                    )
                )
            }
            // In this branch any of the three flags set makes isFullyEditable false. Example:
            // isEditable false and forceBillingEditable true give true in the branch above but
            // false here.
            isNonEmpty(bill?.address) -> {
                updateBillingAddress(
                    BillingAddressModel(
                        firstName = bill?.firstName.orEmpty(),
                        lastName = bill?.lastName.orEmpty(),
                        address = listOf(bill?.address.orEmpty()),
                        city = bill?.city.orEmpty(),
                        state = bill?.state.orEmpty(),
                        zipCode = bill?.zipcode.orEmpty(),
                        country = bill?.country.orEmpty(),
                        isFullyEditable = !(forceDeliveryNotEditable || forceBillingEditable || isEditable)
                    )
                )
            }
        }

        // Delivery pass, skipped while an address update is in progress; shippingBillingAddress is
        // preferred over shippingAddress.
        if (!addressUpdateInProgressFlow.value) {
            val shipping = orderInstanceState.value?.addresses?.shippingBillingAddress
            val delivery = orderInstanceState.value?.addresses?.shippingAddress

            when {
                isNonEmpty(shipping?.address) -> {
                    // Names are copied and trimmed only when forceBillingEditable is set;
                    // otherwise they are blank, which updateDeliveryAddress does not check. The
                    // editable flag is the inverse of isEditable alone.
                    updateDeliveryAddress(
                        DeliveryAddressModel(
                            firstName = if (forceBillingEditable) shipping?.firstName?.trim().orEmpty() else "",
                            lastName = if (forceBillingEditable) shipping?.lastName?.trim().orEmpty() else "",
                            address = arrayListOf(shipping?.address.orEmpty()),
                            city = shipping?.city.orEmpty(),
                            state = shipping?.state.orEmpty(),
                            zipCode = shipping?.zipcode.orEmpty(),
                            country = shipping?.country.orEmpty()
                        ),
                        isEditable = !isEditable
                    )
                }
                // From shippingAddress, the delivery state is editable only when all three flags
                // are false.
                isNonEmpty(delivery?.address) -> {
                    updateDeliveryAddress(
                        DeliveryAddressModel(
                            firstName = if (forceBillingEditable) delivery?.firstName?.trim().orEmpty() else "",
                            lastName = if (forceBillingEditable) delivery?.lastName?.trim().orEmpty() else "",
                            address = arrayListOf(delivery?.address.orEmpty()),
                            city = delivery?.city.orEmpty(),
                            state = delivery?.state.orEmpty(),
                            zipCode = delivery?.zipcode.orEmpty(),
                            country = delivery?.country.orEmpty()
                        ),
                        isEditable = !(forceDeliveryNotEditable || isEditable || forceBillingEditable)
                    )
                }
            }
        }
    }

    /**
     * The contact is Partial when email or phone is empty, and isEditable is then dropped; only a
     * full contact keeps it as saveFullyValid. Example: email set and phone "" gives
     * PartialContactInformation.
     */
    fun updateContactInformation(contactInformationModel: ContactInformationModel, isEditable: Boolean) {
        _contactInformationState.value = if (contactInformationModel.run { email.isEmpty() || phoneNumber.isEmpty() }) {
            ContactInformationState.PartialContactInformation(contactInformationModel)
        } else {
            ContactInformationState.FullContactInformation(
                contactInformation = contactInformationModel,
                saveFullyValid = isEditable
            )
        }
    }

    fun setItemCount(count: Int) {
        _itemCount.value = count
    }

    /**
     * Names are not checked, and the address list counts as empty only when it has no lines. Both
     * outcomes carry isEditable.
     */
    fun updateDeliveryAddress(deliveryAddressModel: DeliveryAddressModel, isEditable: Boolean) {
        _deliveryAddressState.value = if (deliveryAddressModel.run {
                address.isEmpty() || zipCode.isEmpty() || city.isEmpty() || state.isEmpty() || country.isEmpty()
            }
        ) {
            DeliveryAddressState.PartialDeliveryInformation(deliveryAddressModel, isEditable)
        } else {
            DeliveryAddressState.FullDeliveryInformation(deliveryAddressModel, isEditable)
        }
    }

    // Session values the modern cart and checkout screens read and write

    val checkoutResponseLive: LiveData<ModernCheckoutResponseModel> get() = _orderInstanceState
    /**
     * Same LiveData as orderInstanceState and checkoutResponseLive, under another name.
     */
    val checkoutResponse: LiveData<ModernCheckoutResponseModel> get() = _orderInstanceState

    /** From a background thread: the value arrives on the main thread. */
    fun updateCheckoutResponse(checkoutResponse: ModernCheckoutResponseModel) {
        // Unlike setCheckoutResponse, this always posts. A read of the value right after this
        // call, even on the main thread, can still return the previous response.
        _orderInstanceState.postValue(checkoutResponse)
    }

    /**
     * Typed as MutableStateFlow, so callers can also write the order number directly instead of
     * through updateOrderNumber.
     */
    val orderNumberState: MutableStateFlow<String> get() = _orderNumberState

    fun updateOrderNumber(orderNumber: String) {
        _orderNumberState.value = orderNumber
    }

    /** The estimated delivery dates of the current checkout. */
    val orderStatusLiveData: MutableLiveData<EstimatedDeliveryDateCheckoutState> = MutableLiveData()
    /**
     * orderStatusLive and estimatedDeliveryDateState are two read-only names for
     * orderStatusLiveData, which any holder of the repository can set.
     */
    val orderStatusLive: LiveData<EstimatedDeliveryDateCheckoutState> get() = orderStatusLiveData
    val estimatedDeliveryDateState: LiveData<EstimatedDeliveryDateCheckoutState> get() = orderStatusLiveData

    /**
     * These getters hand out the private backing flows with mutable types. A write through any of
     * them is seen by collectors of the matching read-only flow above.
     */
    val sameDayDeliveryStatus: MutableStateFlow<ModernSameDayDeliveryTextOrderStatus> get() = _sameDayDeliveryStatus
    val addressUpdateInProgress: MutableStateFlow<Boolean> get() = _addressUpdateInProgress
    val mutableDeliveryAddressStateFlow: MutableStateFlow<DeliveryAddressState> get() = _deliveryAddressState
    val billingAddressState: MutableStateFlow<BillingAddressState> get() = _billingAddressState
    val pickupStoreState: MutableStateFlow<PickupStoreState?> get() = _pickupStoreState

    /** The billing address while one is entered, in part or in full; null otherwise. */
    val selectedBillingAddress: Flow<BillingAddressModel?> = _billingAddressState.map { state ->
        when (state) {
            is BillingAddressState.PartialBillingInformation -> state.billingAddress
            is BillingAddressState.FullBillingInformation -> state.billingAddress
            else -> null
        }
    }

    /** A checkout call failed; the content is the server's message. */
    val checkoutError: MutableLiveData<EventWrapper<String>> = MutableLiveData()

    /** The cart lines of the last cart load. */
    var cartItems: List<CartItemModel> = emptyList()
        /**
         * Only updateCartList replaces the list.
         */
        private set

    /**
     * Sets cartItems and orderSummaries to the same list, so both hold these lines until
     * orderSummaries is assigned on its own.
     */
    fun updateCartList(cartItems: List<CartItemModel>) {
        this.cartItems = cartItems
        orderSummaries = cartItems
    }

    /**
     * Starts as an empty string until a caller sets it.
     */
    val cartId: MutableStateFlow<String> = MutableStateFlow("")
    var cachedOrderSummary: ModernOrderSummaryState? = null
    var cachedCheckout: ModernCheckoutResponseModel? = null

    /** The summary rows as text, one "label amount" line each. */
    fun buildCartSummaryText(summaryItems: List<ModernOrderSummaryModel>): String =
        summaryItems.joinToString("\n") { "${it.displayText.orEmpty()} ${it.displayAmount.orEmpty()}".trim() }

    /** The gifting option chosen on the checkout screen. */
    var selectedGiftingIndex: Int = 0

    /** The gift message saved on the gift message sheet; the checkout reads it back when the sheet closes. */
    val mutableGiftingCheckoutModel = MutableLiveData<GiftingCheckoutModel?>()
    /**
     * Read-only view of mutableGiftingCheckoutModel; its value stays null until something is set.
     */
    val giftingCheckoutModel: LiveData<GiftingCheckoutModel?> get() = mutableGiftingCheckoutModel

    data class SelectedOptionInfo(val selectedIndex: Int)

    /**
     * Built anew on each read from selectedGiftingIndex, so it is never null despite the nullable
     * type. Example: selectedGiftingIndex 2 gives SelectedOptionInfo(2).
     */
    val estimatedDeliveryDateInfo: SelectedOptionInfo? get() = SelectedOptionInfo(selectedGiftingIndex)

    /** The line under the checkout toolbar's title (replayed to a screen that starts collecting later). */
    val subTitleFlow: MutableSharedFlow<String> = MutableSharedFlow(replay = 1, extraBufferCapacity = 1)

    private val _checkoutStep = MutableStateFlow(0)
    /** The checkout step on screen: 0 is the first (details) step. */
    val checkoutStepFlow: StateFlow<Int> get() = _checkoutStep

    /**
     * There is no range check, so any Int is published as the step.
     */
    fun setCheckoutStep(step: Int) {
        _checkoutStep.value = step
    }

    /** The last address change the checkout screen handled. */
    var addressChangeInfo: Any? = null

    /**
     * Reads the flow's current value, so it reflects setItemCount immediately on any thread.
     */
    fun getItemCount(): Int = _itemCount.value

    /** Shipping mode chosen per delivery group, by group number. */
    val selectedShippingModes: MutableMap<Int?, String?> = LinkedHashMap()

    /**
     * A null group number is a valid key. Setting a group that already exists replaces its mode
     * but keeps its original place in the map's insertion order.
     */
    fun addSelectedShippingInfo(groupNumber: Int?, selectedMode: String?) {
        selectedShippingModes[groupNumber] = selectedMode
    }

    /** True when no shipping mode has been chosen yet, so the default shipping applies. */
    fun initDefaultShipping(): Boolean = selectedShippingModes.isEmpty()

    /**
     * Null until updateOrderSummary is first called.
     */
    private var orderSummaryText: String? = null

    /** The order-summary heading, e.g. "Total (3 items)". */
    fun updateOrderSummary(summaryText: String) {
        orderSummaryText = summaryText
    }

    fun getOrderSummary(): String? = orderSummaryText

    companion object {
        /**
         * Returns the first row's displayAmount, or an empty string when the list is null or empty
         * or that amount is null; later rows are ignored.
         */
        fun firstSummaryCode(list: List<ModernOrderSummaryModel>?): String {
            return list?.firstOrNull()?.displayAmount ?: ""
        }
    }
}
