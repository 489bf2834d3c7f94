/*
 * Drives the first checkout page from the server's checkout. Each call that returns a fresh
 * checkout hands it to onCheckout, which first stores it in the shared CheckoutSessionRepository
 * on the main thread, then posts the summary, delivery text and gifting switch before LOADED. In
 * refresh and saveAddress, failures split three ways: an expired session to returnToCart, a plain
 * failure to errorMessage, a network failure to a fixed no-network string. Delivery-type, tip and
 * date changes all end in refresh(), which reads the whole checkout again.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.checkout.model.CheckoutOrderSummaryState
import com.landelin.cart.checkout.utils.CheckoutGiftingDisplayState
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.model.domain.AddressDetail
import com.landelin.repositories.checkout.model.domain.ApplyPromoResponseState
import com.landelin.repositories.checkout.model.domain.CheckoutPromoDescriptionState
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.repositories.checkout.model.domain.ShippingInformationState
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequest
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequestState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateResponse
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Step one of the classic checkout: loads the checkout of the cart, builds its order summary (with
 * the estimated points), and changes what the page offers — promo codes, gifting, the driver's tip
 * and text updates. Navigation requests go out as numbered [navigationEvent]s.
 */
class CheckoutViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: CheckoutRepository,
    val resourceProvider: ResourceProvider,
    val checkoutSessionRepository: CheckoutSessionRepository,
    val checkoutSessionUtil: CheckoutSessionUtil,
    private val loyaltyRepository: LoyaltyRepository,
    val analyticsManager: AnalyticsManager,
    private val authenticationRepository: AuthenticationRepository,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    val featureFlagProvider: FeatureFlagRepository,
    private val paymentsRepository: PaymentsRepository,
    private val storeRepository: StoreRepository,
    private val externalCommsRepository: ExternalCommsRepository,
    private val athleteManagementRepository: AthleteManagementRepository,
    private val deliveryMethodRepository: DeliveryMethodRepository,
) : BaseViewModel() {

    /**
     * Every launch uses this scope, so work runs on the injected IO dispatcher; that is why each
     * LiveData here is written with postValue rather than setValue.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob() + coroutineExceptionHandler)

    private val mutableOrderSummaryState = MutableLiveData<CheckoutOrderSummaryState>()
    val orderSummaryState: LiveData<CheckoutOrderSummaryState> = mutableOrderSummaryState

    /** Numbered requests for the screen: 1 confirmation, 2 plus unavailable, 3 cart status,
     * 4 reload, 5 retry, 6 loaded, 10 tip reset, 13 promo expiration passed. */
    private val mutableNavigationEvent = MutableLiveData<Int>()
    /**
     * Values are posted, so two numbers posted before the main thread runs reach observers as only
     * the later one: a RETRY followed by a LOADED shows only LOADED.
     */
    val navigationEvent: LiveData<Int> = mutableNavigationEvent

    private val mutableDeliveryDescription = MutableLiveData<String?>()
    val deliveryDescription: LiveData<String?> = mutableDeliveryDescription

    val selectedDeliveryMethod = MutableLiveData<String>()

    /**
     * Also exposed mutable; besides outside writers, onCheckout sets it from the server's gift
     * flag and setGifting reverts it on failure.
     */
    val giftingDisplayState = MutableLiveData<CheckoutGiftingDisplayState>()

    /**
     * Carries two kinds of text: the applied code after applyPromoCode succeeds and a promo's
     * description from loadPromo, so observers can't tell them apart by type.
     */
    private val mutablePromotionState = MutableLiveData<EventWrapper<String>>()
    val promotionState: LiveData<EventWrapper<String>> = mutablePromotionState

    private val mutableErrorMessage = MutableLiveData<EventWrapper<String>>()
    val errorMessage: LiveData<EventWrapper<String>> = mutableErrorMessage

    private val mutableTextOrderUpdateStatus = MutableLiveData<TextOrderUpdateStatus>()
    val textOrderUpdateStatus: LiveData<TextOrderUpdateStatus> = mutableTextOrderUpdateStatus

    /** An expired checkout session sends the shopper back to the cart, with the server's reason. */
    private val mutableReturnToCart = MutableLiveData<ReturnToCartState>()
    val returnToCart: LiveData<ReturnToCartState> = mutableReturnToCart

    /** The shopper's sign-in status, as the checkout analytics report it. */
    val userManager = UserStatus()

    /**
     * Kept in memory only, set by setCustomTip and returned by customTip(); a new instance starts
     * at null.
     */
    private var customTip: String? = null
    /**
     * false until onFeedbackSubmitted; nothing in this class sets it back to false.
     */
    private var feedbackSubmitted = false
    private var promoExpirationBlocked = false
    private var sameDayDeliveryAddressType: AddressType? = null

    /** Reads the checkout again and rebuilds the order summary from it. */
    fun refresh() {
        scope.launch {
            // Each of the four checkout states gets its own outcome; only Success reaches
            // onCheckout and thus LOADED.
            when (val state = checkoutRepository.getCheckoutData()) {
                is CheckoutResponseState.Success -> onCheckout(state.checkoutResponse)
                is CheckoutResponseState.SessionExpired ->
                    mutableReturnToCart.postValue(ReturnToCartState.ShowErrorAlert(state.message ?: resourceProvider.getString(R.string.checkout_error_message)))
                is CheckoutResponseState.Failure -> {
                    mutableErrorMessage.postValue(EventWrapper(state.message))
                    // RETRY follows only a plain failure: a network failure shows the fixed
                    // message without any navigation event.
                    mutableNavigationEvent.postValue(RETRY)
                }
                is CheckoutResponseState.NetworkFailure ->
                    mutableErrorMessage.postValue(EventWrapper(resourceProvider.getString(R.string.checkout_no_network_message)))
            }
        }
    }

    /**
     * Runs inside whichever coroutine calls it (refresh, saveAddress, setGifting, applyPromoCode)
     * and makes the loyalty call inline, so a slow points estimate delays the summary and LOADED.
     */
    private suspend fun onCheckout(response: CheckoutResponse) {
        // The coroutine waits for this main-thread update, so the session already holds this
        // response when the summary and LOADED are posted.
        withContext(Dispatchers.Main) { checkoutSessionRepository.setCheckoutResponse(response) }
        val isAuthenticated = authenticationRepository.isAuthenticated()
        // The loyalty service is called only for a signed-in shopper with the flag on; anyone else
        // gets NoPoints with no request.
        val points = if (isAuthenticated && featureFlagProvider.isEstimatedPointsCheckoutEnabled()) {
            EstimatedPointsDisplayState.fromResult(
                loyaltyRepository.getEstimatedPoints(response.checkoutKey, response.shopper, response.cart, response.pricing)
            )
        } else {
            EstimatedPointsDisplayState.NoPoints
        }
        // A null list and null lines both drop out, so a checkout with no summary gives an empty
        // list here.
        val summary = response.orderSummary.orEmpty().filterNotNull()
        // The last line whose type is exactly "TOTAL" wins: lines SUBTOTAL 10.00, TOTAL 12.00,
        // TOTAL 11.50 give 11.50. With no such line, the total comes from firstDisplayAmount on
        // the whole summary.
        val total = summary.lastOrNull { it.type == "TOTAL" }?.displayAmount
            ?: CheckoutSessionRepository.firstDisplayAmount(summary)
        val proxy = response.proxyPickup?.let { ProxyPickUpModel(it.email, it.firstName, it.lastName) }
        mutableOrderSummaryState.postValue(
            CheckoutOrderSummaryState.OnOrderSummaryReady(
                estimatedPoints = points,
                totalCost = total,
                orderSummaryItems = summary.toMutableList(),
                proxyPickUpModel = proxy,
                giftingModel = response.gift,
                checkoutResponse = response
            )
        )
        // One description per selected group mode, joined by newlines; groups without a mode or
        // description are skipped. A missing shipping, selection or group list posts null, while
        // an empty group list posts an empty string.
        mutableDeliveryDescription.postValue(
            response.shipping?.selected?.groups?.mapNotNull { it.mode?.description }?.joinToString("\n")
        )
        // Only an explicit true enables gifting; false, or no gift block at all, posts Disabled.
        giftingDisplayState.postValue(
            if (response.gift?.isGiftingEnabled == true) CheckoutGiftingDisplayState.Enabled else CheckoutGiftingDisplayState.Disabled
        )
        mutableNavigationEvent.postValue(LOADED)
    }

    /** Same-day delivery needs a complete address; [enabled] records which address the check used. */
    fun setSameDayDeliveryStatus(enabled: Boolean, addressType: AddressType) {
        // The address type is kept only while same-day is enabled; disabling sets it to null.
        sameDayDeliveryAddressType = if (enabled) addressType else null
        // The session's address type changes whether or not same-day is enabled, and the checkout
        // is then read again.
        checkoutSessionRepository.setAddressType(addressType)
        refresh()
    }

    /**
     * The contact and the delivery address the shopper entered go to the checkout, which ships and bills there;
     * false (with the reason shown) when the checkout refuses them.
     */
    suspend fun saveAddress(): Boolean {
        // Only complete forms count: any other contact or delivery state, including none yet,
        // returns false with no server call and no message.
        val contact = (checkoutSessionRepository.contactInformationStateView.value as? ContactInformationState.FullContactInformation)?.contactInformation
        val delivery = (checkoutSessionRepository.deliveryAddressStateView.value as? DeliveryAddressState.FullDeliveryInformation)?.deliveryAddress
        if (contact == null || delivery == null) return false
        // Empty delivery names fall back to the contact's, but a name made of spaces does not,
        // since ifEmpty checks only for an empty string. Address lines are joined by spaces and
        // trimmed: ["Unit 4", ""] becomes "Unit 4".
        val address = AddressDetail(
            delivery.firstName.ifEmpty { contact.firstName }, delivery.lastName.ifEmpty { contact.lastName }, delivery.address.joinToString(" ").trim(),
            delivery.city, delivery.state, delivery.zipCode, delivery.country, contact.phoneNumber, contact.email
        )
        // Success posts the new summary before true is returned, so a caller reacting to true sees
        // the updated session. Unlike refresh, a failure here sends no RETRY.
        return when (val state = checkoutRepository.addAddress(address)) {
            is CheckoutResponseState.Success -> { onCheckout(state.checkoutResponse); true }
            is CheckoutResponseState.Failure -> { mutableErrorMessage.postValue(EventWrapper(state.message)); false }
            is CheckoutResponseState.SessionExpired -> {
                mutableReturnToCart.postValue(ReturnToCartState.ShowErrorAlert(state.message ?: resourceProvider.getString(R.string.checkout_error_message)))
                false
            }
            is CheckoutResponseState.NetworkFailure -> {
                mutableErrorMessage.postValue(EventWrapper(resourceProvider.getString(R.string.checkout_no_network_message)))
                false
            }
        }
    }

    /** Reads the checkout again, and the estimated delivery dates of its groups, which the delivery speed sheet shows. */
    fun fetchEstimatedDates() {
        // This launch and the refresh below run side by side, so the estimated dates and the
        // rebuilt checkout can arrive in either order.
        scope.launch {
            checkoutSessionRepository.shippingInformationView.postValue(ShippingInformationState.HasContent(deliveryMethodRepository.getEstimatedShipping()))
        }
        refresh()
    }

    fun setGifting(isGifting: Boolean) {
        scope.launch {
            // A Success re-enters onCheckout, whose gifting state comes from the server's answer
            // rather than from isGifting.
            val state = if (isGifting) checkoutRepository.addGifting() else checkoutRepository.deleteGifting()
            // Of the failed states, only Failure shows a message; an expired session here does not
            // go to returnToCart.
            if (state is CheckoutResponseState.Success) {
                onCheckout(state.checkoutResponse)
            } else {
                // The switch goes back to what the checkout holds.
                giftingDisplayState.postValue(if (isGifting) CheckoutGiftingDisplayState.Disabled else CheckoutGiftingDisplayState.Enabled)
                (state as? CheckoutResponseState.Failure)?.let { mutableErrorMessage.postValue(EventWrapper(it.message)) }
            }
        }
    }

    /** An order with an item picked up in store can't be a gift: the earlier choice is dropped. */
    fun updateGiftingSelection(selected: Boolean) {
        // Only a deselection acts, and only when the session's checkout has gifting on; with no
        // checkout loaded the safe call yields null, the comparison is false and nothing is sent.
        if (!selected && checkoutSessionRepository.checkoutResponseView.value?.gift?.isGiftingEnabled == true) {
            setGifting(false)
        }
    }

    fun resetDeliveryOptions() {
        // Back to the combined billing-and-shipping type, then a full reload; the same-day address
        // type kept in this class is left unchanged.
        checkoutSessionRepository.setAddressType(AddressType.BILLING_SHIPPING)
        refresh()
    }

    fun hasSubmittedFeedback(): Boolean = feedbackSubmitted

    fun onFeedbackSubmitted() {
        feedbackSubmitted = true
    }

    /** A custom tip for the same-day driver; the summary is built again with it. */
    fun setCustomTip(tipAmount: String) {
        // Setting a tip triggers the same full reload as a delivery change.
        customTip = tipAmount
        refresh()
    }

    fun customTip(): String? = customTip

    fun applyPromoCode(promoCode: String?) {
        // Null or blank codes return silently, and the code is sent untrimmed;
        // AddPromoCodeViewModel instead reports a blank code and trims it.
        if (promoCode.isNullOrBlank()) return
        scope.launch {
            when (val state = checkoutRepository.applyPromo(checkoutSessionRepository.orderId.value, promoCode)) {
                is ApplyPromoResponseState.Success -> {
                    // The session's points estimate is cleared before onCheckout, which asks the
                    // loyalty service again when allowed.
                    checkoutSessionRepository.estimatedPoints = null
                    onCheckout(state.checkoutResponse)
                    mutablePromotionState.postValue(EventWrapper(promoCode))
                }
                is ApplyPromoResponseState.SessionExpired -> mutableReturnToCart.postValue(ReturnToCartState.ShowErrorAlert(state.message))
                else -> {
                    // Failure and network failure both show the state's own message and post
                    // LOADED even though no checkout was read.
                    mutableErrorMessage.postValue(EventWrapper(state.message))
                    mutableNavigationEvent.postValue(LOADED)
                }
            }
        }
    }

    /** Reads the long text of promo [promoId] for the promotional-info page. */
    fun selectPromoId(promoId: String) = loadPromo(promoId)

    fun loadPromo(promoId: String) {
        // Blank ids return before any request, so no LOADED is posted for them.
        if (promoId.isBlank()) return
        scope.launch {
            when (val state = checkoutRepository.getPromoDescription(promoId)) {
                is CheckoutPromoDescriptionState.Success -> mutablePromotionState.postValue(EventWrapper(state.description))
                is CheckoutPromoDescriptionState.SessionExpired -> mutableReturnToCart.postValue(ReturnToCartState.ShowErrorAlert(state.message))
                is CheckoutPromoDescriptionState.Failure -> mutableErrorMessage.postValue(EventWrapper(state.message))
                is CheckoutPromoDescriptionState.NetworkFailure -> mutableErrorMessage.postValue(EventWrapper(state.message))
            }
            // Posted after every outcome, including an expired session.
            mutableNavigationEvent.postValue(LOADED)
        }
    }

    /** After the promo-expiration page was passed once, its event is not sent again. */
    fun blockPromoExpPass() {
        promoExpirationBlocked = true
    }

    fun isPromoExpirationBlocked(): Boolean = promoExpirationBlocked

    /** Opts the order in or out of SMS updates to [phone]. */
    fun updateSmsOptIn(checked: Boolean, phone: String) {
        scope.launch {
            // Read when the coroutine runs, so the order id is the session's value at that moment.
            val orderNumber = checkoutSessionRepository.orderId.value
            // alertType 1 opts in and 0 opts out.
            val request = TextUpdateRequest(orderNumber = orderNumber, phone = phone, alertType = if (checked) 1 else 0)
            // Any state other than UpdateSuccess ends as UpdateFailure and leaves the session's
            // text-update status untouched.
            when (externalCommsRepository.updateTextOrderStatus(request)) {
                is TextUpdateRequestState.UpdateSuccess -> {
                    // The session is updated on the main thread and awaited, so UpdateSuccess is
                    // posted only after it.
                    withContext(Dispatchers.Main) {
                        checkoutSessionRepository.setSameDayDeliveryStatus(
                            if (checked) {
                                // The id is parsed with toIntOrNull: an order id such as "A12"
                                // stores a null orderId rather than throwing.
                                CheckoutSessionRepository.SameDayDeliveryTextOrderStatus.HasData(
                                    TextUpdateResponse(phone = phone, status = 1, orderId = orderNumber.toIntOrNull())
                                )
                            } else {
                                CheckoutSessionRepository.SameDayDeliveryTextOrderStatus.NoData
                            }
                        )
                    }
                    mutableTextOrderUpdateStatus.postValue(TextOrderUpdateStatus.UpdateSuccess)
                }
                else -> mutableTextOrderUpdateStatus.postValue(TextOrderUpdateStatus.UpdateFailure)
            }
        }
    }

    /**
     * Asks the repository on every call, so a sign-in during checkout is reflected; being inner,
     * it uses this view model's repository.
     */
    inner class UserStatus {
        fun getUserStatus(): Boolean = authenticationRepository.isAuthenticated()
    }

    /**
     * These two values match entries in the navigation list above; the other numbers in that list
     * are not posted by this class.
     */
    companion object {
        const val LOADED = 6
        const val RETRY = 5
    }
}
