/*
 * Drives the checkout screen. It turns the session's checkout response into an order-summary
 * state, with estimated loyalty points fetched once and cached in the session. It also runs user
 * actions such as tips, promo removal, gifting, address updates and order-text opt-in against the
 * checkout and comms repositories. Each action launches on an IO-backed scope and, on success,
 * hands the new response to the session repository, whose live response feeds orderSummaryState,
 * giftingOptionsLiveData and addressInfoFlow. Outcomes reach the UI through LiveData: errors,
 * promo messages, gifting and address states, navigation codes and session-expiry events. Clearing
 * the cached points before storing a new response is what makes the next summary fetch them anew.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.checkout.utils.CheckoutGiftingDisplayState
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.providers.ResourceProvider
import com.landelin.moderncart.checkout.interfaces.ModernDeliverySpeedRepository
import com.landelin.moderncart.checkout.model.ModernCheckoutOrderSummaryState
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil
import com.landelin.moderncart.utils.ModernEstimatedPointsUtil
import com.landelin.repositories.account.models.AvsAddress
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.model.AddressInfoIdentityResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.enums.CheckoutError
import com.landelin.repositories.checkout.model.domain.AddressBookState
import com.landelin.repositories.checkout.model.domain.CheckoutAddressChangeState
import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.repositories.checkout.model.domain.SessionExpireState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequest
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequestState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateResponse
import com.landelin.repositories.externalcomms.model.domain.TextUpdateState
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressDetail
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequestType
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressResponseStatus
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository
import com.landelin.repositories.modernloyalty.repository.ModernEstimatedPointsRepository
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Keeps only UI-facing streams and a little local state, such as the last points country. The
 * checkout response, cached points, order number and same-day text status are read from and
 * written to checkoutSessionRepository.
 */
class ModernCheckoutViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: ModernCheckoutRepository,
    internal val resourceProvider: ResourceProvider,
    internal val checkoutSessionRepository: ModernCheckoutSessionRepository,
    internal val checkoutSessionUtil: ModernCheckoutSessionUtil,
    private val loyaltyRepository: ModernEstimatedPointsRepository,
    internal val analyticsManager: AnalyticsManager,
    private val authenticationRepository: AuthenticationRepository,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val featureFlagRepository: FeatureFlagRepository,
    private val paymentsRepository: PaymentsRepository,
    private val externalCommsRepository: ExternalCommsRepository,
    private val athleteManagementRepository: AthleteManagementRepository,
    private val deliverySpeedRepository: ModernDeliverySpeedRepository
): BaseViewModel() {

    /**
     * Every launch in this class runs on this scope's IO dispatcher. That is why the view model's
     * own LiveData are written with postValue inside coroutines: setValue off the main thread
     * throws.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * Receives either a repository Failure's errorMessage or the fixed no-internet text, from the
     * tip and promo-code actions.
     */
    private val errorMessages = MutableLiveData<String>()
    val errorMessageSource: LiveData<String>
        get() = errorMessages

    /**
     * Posted by deletePromoCode with the response message, just before the new response is stored.
     */
    private val promoCodeMessages = MutableLiveData<String>()
    val promoCodeMessageSource: LiveData<String>
        get() = promoCodeMessages

    private val addressChangeStates = MutableLiveData<EventWrapper<CheckoutAddressChangeState>>()
    val addressChangeSource: LiveData<EventWrapper<CheckoutAddressChangeState>>
        get() = addressChangeStates

    /**
     * Typed Any so it can carry markers such as ORDER_PLACED. placeOrder sets it with value, so
     * that call must come from the main thread.
     */
    internal val checkoutStates = MutableLiveData<Any>()
    val checkoutStateSource: LiveData<Any>
        get() = checkoutStates

    /**
     * setGiftingEnabled posts Loading first, then one of Enabled, EnabledCheckForShippingInfo,
     * Disabled or Error.
     */
    private val giftingStates = MutableLiveData<CheckoutGiftingDisplayState>()
    val giftingStateSource: LiveData<CheckoutGiftingDisplayState>
        get() = giftingStates

    private val addressChangeEvents = MutableLiveData<EventWrapper<CheckoutAddressChangeState>>()

    /**
     * Gets exactly one UpdateSuccess or UpdateFailure per updateTextOrderStatus call.
     */
    private val textOrderUpdateStatuses = MutableLiveData<TextOrderUpdateStatus>()
    val textOrderUpdateSource: LiveData<TextOrderUpdateStatus>
        get() = textOrderUpdateStatuses

    /**
     * Public and mutable. The tip, promo and gifting actions post ReturnToCart or ShowErrorAlert
     * here, always after handleSessionExpired has reported the expiry.
     */
    val sessionExpiredEvents = MutableLiveData<ReturnToCartState>()
    val sessionExpiredSource: LiveData<ReturnToCartState>
        get() = sessionExpiredEvents

    /**
     * Each session response is mapped in turn inside the flow, because getOrderSummaryState may
     * suspend on a points fetch. asLiveData collects only while the result is observed.
     */
    val orderSummaryState: LiveData<ModernCheckoutOrderSummaryState> =
        checkoutSessionRepository.checkoutResponseLive.asFlow().map {
            // Side effect on every response: stores the order number that updateTextOrderStatus
            // later sends, using "" when orderId is null.
            checkoutSessionRepository.orderNumberState.value = it.orderId ?: ""
            getOrderSummaryState(it)
        }.asLiveData()

    /**
     * Builds the summary in one pass from the response. It reuses the session's cached points when
     * present, so only the first response after a cache reset pays for the loyalty call.
     */
    internal suspend fun getOrderSummaryState(
        responseModel: ModernCheckoutResponseModel
    ): ModernCheckoutOrderSummaryState.OnOrderSummaryReady {
        // The loyalty repository is asked only when the cache is null, and it is given the
        // response's store, shopper, cart and pricing.
        val estimatedPoints = checkoutSessionRepository.estimatedPoints
            ?: loyaltyRepository.getEstimatedPoints(
                true,
                responseModel.store,
                responseModel.shopper,
                responseModel.cart,
                responseModel.pricing
            )

        // Writes the value back even when it came from the cache, so the next response sees the
        // same points.
        checkoutSessionRepository.estimatedPoints = estimatedPoints

        return ModernCheckoutOrderSummaryState.OnOrderSummaryReady(
            estimatedPoints = EstimatedPointsDisplayState.fromEstimatedPoints(estimatedPoints),
            totalCost = ModernCheckoutSessionRepository.firstSummaryCode(responseModel.orderSummary?.filterIsInstance<ModernOrderSummaryModel>()),
            orderSummaryItems = ModernEstimatedPointsUtil.withEstimatedPoints(
                estimatedPointsResult = estimatedPoints,
                orderSummaryList = responseModel.orderSummary?.filterIsInstance<ModernOrderSummaryModel>()
            ),
            proxyPickUpModel = responseModel.proxyPickUp?.let { pickUp ->
                ProxyPickUpModel(
                    email = pickUp.email,
                    firstName = pickUp.firstName,
                    lastName = pickUp.lastName
                )
            },
            giftingModel = responseModel.gift,
            checkoutResponse = responseModel
        )
    }

    /**
     * This and the four properties after it each expose one session flow as LiveData, collected on
     * the IO dispatcher while observed. This one reads contactInformationStateFlow.
     */
    val deliveryDatesLiveData = checkoutSessionRepository.contactInformationStateFlow.asLiveData(
        ioDispatcher
    )

    val promoCodeLiveData = checkoutSessionRepository.itemCountFlow.asLiveData(
        ioDispatcher
    )

    val orderNumberLiveData = checkoutSessionRepository.billingAddressStateFlow.asLiveData(
        ioDispatcher
    )

    val sessionDataLiveData = checkoutSessionRepository.deliveryAddressStateFlow.asLiveData(
        ioDispatcher
    )

    val textStatusLiveData = checkoutSessionRepository.addressTypeEventFlow.asLiveData(
        ioDispatcher
    )

    /**
     * Filled only by getAddressBookState.
     */
    private val addressBookEvents = MutableLiveData<EventWrapper<AddressBookState>>()
    val addressBookSource: LiveData<EventWrapper<AddressBookState>>
        get() = addressBookEvents

    /**
     * Written with value by the click handlers and placeOrder, so those must run on the main
     * thread.
     */
    private val navigationActions = MutableLiveData<Int?>()

    /**
     * The gift row: first the gifting options (who sends, who receives) while gifting is on, else
     * null; second the gift message.
     */
    val giftingOptionsLiveData: LiveData<Pair<List<String>?, String>> =
        checkoutSessionRepository.checkoutResponseLive.map { response ->
            val gift = response.gift
            Pair(
                gift?.takeIf { it.giftingEnabled }?.let { listOf(it.name, it.recipient) },
                gift?.message.orEmpty()
            )
        }

    /** Codes the checkout screen navigates by (NavigationActionObserver). */
    val navigationAction: LiveData<Int?>
        get() = navigationActions

    /** The shopper's saved addresses, as the account screen last loaded them. */
    val addressInfoIdentityResult: MutableLiveData<AddressInfoIdentityResult>
        get() = addressInfoLiveData

    /**
     * Each call builds a new LiveData over addressUpdateInProgressFlow, so every returned instance
     * collects the flow on its own.
     */
    fun getLoadingState(): LiveData<Boolean> =
        checkoutSessionRepository.addressUpdateInProgressFlow.asLiveData()

    /**
     * Returns addressChangeEventSource, which updateAddressDetail fills with ADDRESS_UPDATED or
     * ADDRESS_UPDATE_ERROR carrying the message. Restriction and session-expiry outcomes are never
     * sent here.
     */
    fun getAddressChangeEvents(): LiveData<Any> = addressChangeEventSource

    fun getAddressBookEvents(): LiveData<EventWrapper<AddressBookState>> = addressBookEvents

    /**
     * Declared after getAddressChangeEvents, but that method only reads it when called, so
     * declaration order does not matter here.
     */
    private val addressChangeEventSource = MutableLiveData<Any>()

    /** The shipping address of the current checkout (the shared one when billing is the same). */
    val addressInfoFlow: Flow<ModernAddressDetail?> =
        checkoutSessionRepository.checkoutResponseLive.asFlow().map {
            // The dedicated shipping address wins and the shared one is the fallback.
            // distinctUntilChanged suppresses responses that change other fields, such as a new
            // tip, while the address stays equal.
            it.addresses?.shippingAddress ?: it.addresses?.shippingBillingAddress
        }.distinctUntilChanged()

    /** Same-day text updates: on for a known phone, otherwise consent is needed. */
    val textOrderStatusFlow: Flow<Any> = checkoutSessionRepository.sameDayDeliveryStatusFlow.map {
        // A HasData status with a null phone, NoData, or any other status all map to
        // ConsentRequired.
        when (it) {
            is ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.HasData ->
                it.data.phone?.let { phone -> TextOrderTurnedOn(phone) } ?: ConsentRequired
            else -> ConsentRequired
        }
    }

    /** true once a text-update request has finished, whatever its outcome. */
    val loadingTextStatusLiveData: LiveData<Boolean> = textOrderUpdateStatuses.map { true }

    /**
     * Country last used to reset the points. It starts null, so the first non-empty country always
     * triggers a reset.
     */
    private var estimatedPointsCountry: String? = null

    /**
     * Estimated points depend on where the order ships: a new country drops the stored points and
     * maps the current response again, which fetches them anew.
     */
    fun updateEstimatedPoints(country: String?) {
        // Example: "US" followed by "US" again returns at once, while "US" followed by "CA"
        // resets. A null or "" country neither resets nor replaces the stored country.
        if (country.isNullOrEmpty() || country == estimatedPointsCountry) return
        estimatedPointsCountry = country
        // Clearing first matters: getOrderSummaryState reuses any cached value, so without this
        // the new country would keep the old points.
        checkoutSessionRepository.estimatedPoints = null
        // With no response yet, nothing is re-emitted; the cleared cache is then filled by the
        // first response that arrives.
        checkoutSessionRepository.checkoutResponseLive.value?.let {
            checkoutSessionRepository.setCheckoutResponse(it)
        }
    }

    /** The long description (HTML) of promotion [promoId], from GET longdescription/{promoID}. */
    fun getContentFullRefData(promoId: String): Flow<String?> = checkoutRepository.getPromoMessage(promoId)

    /** After a summary line went away, the delivery dates of what is left are fetched again. */
    fun updateShipping() {
        // Fire-and-forget on the IO scope; the dates land in the session's orderStatusLiveData.
        scope.launch { getEstimatedDeliveryDates() }
    }

    fun onAddressClick() {
        navigationActions.value = NAV_ADDRESS
    }

    /**
     * Emits the same NAV_BILLING code as onBillingClick.
     */
    fun onPaymentClick() {
        navigationActions.value = NAV_BILLING
    }

    fun onBillingClick() {
        navigationActions.value = NAV_BILLING
    }

    fun onCheckoutHeaderClick() {
        navigationActions.value = NAV_CONTACT
    }

    /** Address and payment are chosen: on to the place-order screen. */
    fun placeOrder() {
        // Both writes use synchronous setValue in this order, so a navigationAction observer
        // already finds ORDER_PLACED in checkoutStateSource.
        checkoutStates.value = ORDER_PLACED
        navigationActions.value = NAV_PLACE_ORDER
    }

    private val _deliveryAddressStateFlow by lazy { athleteManagementRepository.deliveryAddressStateFlow() }

    /**
     * Filled by outside code through addressInfoIdentityResult, which hands out this same
     * instance; getAddressBookState only reads it.
     */
    private val addressInfoLiveData = MutableLiveData<AddressInfoIdentityResult>()

    /**
     * With the address-book flag off, the answer is set synchronously with value, so the caller
     * must be on the main thread. With the flag on, the stored result is read inside a coroutine
     * and posted.
     */
    fun getAddressBookState(){
        if(!featureFlagRepository.isAddressBookEnabled()) {
            addressBookEvents.value = EventWrapper(AddressBookState.NoAddresses)
            return
        }

        scope.launch {
            // Ready and Expired count alike: a null or empty address list gives NoAddresses, and
            // one or more addresses give HasAddresses. A missing value or any other result also
            // gives NoAddresses.
            addressBookEvents.postValue(EventWrapper(
                when(val addressBook = addressInfoLiveData.value){
                    is AddressInfoIdentityResult.Ready -> if ((addressBook.addresses ?: emptyList()).isEmpty()) AddressBookState.NoAddresses else AddressBookState.HasAddresses
                    is AddressInfoIdentityResult.Expired -> if ((addressBook.addresses ?: emptyList()).isEmpty()) AddressBookState.NoAddresses else AddressBookState.HasAddresses
                    else -> AddressBookState.NoAddresses
                }
            ))
        }
    }

    /**
     * Fills the request's firstName, lastName, email and phone from the session util's
     * giftingMessage, checkoutToken, shippingMethod and billingAddressId, in that order. The
     * companion builder turns any null among them into "".
     */
    fun buildCurrentAddressRequest(address: AvsAddress): ModernAddressRequest {
        return with(checkoutSessionUtil) {
            buildAddressRequest(
                firstName = giftingMessage,
                lastName = checkoutToken,
                email = shippingMethod,
                phone = billingAddressId,
                address = address
            )
        }
    }

    /** The checkout session (same instance as [checkoutSessionRepository]). */
    val sessionRepository: ModernCheckoutSessionRepository get() = checkoutSessionRepository

    /** The session util the checkout button reads (same instance as [checkoutSessionUtil]). */
    val sessionUtil: ModernCheckoutSessionUtil get() = checkoutSessionUtil

    /** Outcome of the address step; the button posts Success itself when nothing must be sent. */
    val addressChangeState: MutableLiveData<EventWrapper<CheckoutAddressChangeState>> get() = addressChangeStates

    /** Sends [addressRequest] for [type]; the back end's answer is posted to [addressChangeState]. */
    fun validateAddress(type: AddressType, addressRequest: ModernAddressRequest) = updateAddressDetail(type, addressRequest)

    fun buildAddressRequest(address: AvsAddress): ModernAddressRequest = buildCurrentAddressRequest(address)

    /**
     * The billing half comes from the session's billingAddressModel through
     * buildCurrentAddressRequest, so it uses the same name, email and phone slots. The shipping
     * half takes first and last name from deliveryAddressModel. A null delivery model yields ""
     * names and an empty address.
     */
    fun buildDifferentAddressRequest(
        isRequiredAddressCompletion: Boolean
    ): ModernAddressRequestType.DifferentRequest {
        return with(checkoutSessionUtil){
            ModernAddressRequestType.DifferentRequest(
                billingAddressRequest = buildCurrentAddressRequest(
                    address = billingToAvsAddress(billingAddressModel)
                ),
                shippingAddressRequest = buildAddressRequest(
                    firstName = deliveryAddressModel?.firstName,
                    lastName = deliveryAddressModel?.lastName,
                    email = shippingMethod,
                    phone = billingAddressId,
                    address = deliveryToAvsAddress(deliveryAddressModel)
                ),
                isRequiredAddressCompletion = isRequiredAddressCompletion
            )
        }
    }

    /**
     * Suspends for the delivery-speed call, then posts the result, so it can run from
     * updateShipping's IO coroutine.
     */
    suspend fun getEstimatedDeliveryDates() {
        checkoutSessionRepository.orderStatusLiveData.postValue(
            deliverySpeedRepository.getEstimatedDeliveryDateForCheckout()
        )
    }

    /**
     * Only HasData and NoData change the session status; any other state leaves the previous
     * status in place.
     */
    fun getTextOrderStatus(orderNumber: String) {
        scope.launch {
            externalCommsRepository.getTextOrderStatus(orderNumber).also {
                if (it is TextUpdateState.HasData) {
                    checkoutSessionRepository.sameDayDeliveryStatus.value =
                        ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.HasData(it.textUpdateResponse)
                } else if (it is TextUpdateState.NoData) {
                    checkoutSessionRepository.sameDayDeliveryStatus.value =
                        ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.NoData
                }
            }
        }
    }

    fun updateTextOrderStatus(orderId: Int, phone: String) {

        scope.launch {
            // The order number comes from orderNumberState, which the orderSummaryState mapping
            // fills from each response.
            val request = TextUpdateRequest(orderId = orderId, phone = phone, orderNumber = checkoutSessionRepository.orderNumberState.value)
            // Any result other than UpdateSuccess counts as a failure.
            when (externalCommsRepository.updateTextOrderStatus(request)) {
                is TextUpdateRequestState.UpdateSuccess -> {
                    // On success, the session status is set from this call's phone and orderId
                    // without fetching the status again.
                    checkoutSessionRepository.sameDayDeliveryStatus.value =
                        ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.HasData(
                            TextUpdateResponse(phone = phone, orderId = orderId)
                        )
                    textOrderUpdateStatuses.postValue(TextOrderUpdateStatus.UpdateSuccess)
                }

                else -> {
                    textOrderUpdateStatuses.postValue(TextOrderUpdateStatus.UpdateFailure)

                }
            }
        }

    }

    /**
     * Puts the chosen tip on the checkout. [textOrderOptIn] is "true" when the customer opted in to
     * order texts with a custom tip; anything else (or "") means no opt-in. The new checkout (its
     * total includes the tip) replaces the session's.
     */
    fun onTipChangeClicked(tipAmount: String, textOrderOptIn: String) {
        scope.launch {
            // toBoolean is true only for "true" in any letter case. So "TRUE" opts in too, while
            // the "" passed by fetchTipTextContent does not.
            when (val it = checkoutRepository.updateTip(tipAmount, textOrderOptIn.toBoolean())) {
                is ModernCheckoutResponseState.Success -> {
                    // Points follow the total, so the cached estimate is dropped first.
                    checkoutSessionRepository.estimatedPoints = null
                    checkoutSessionRepository.setCheckoutResponse(it.data)
                }

                is ModernCheckoutResponseState.SessionExpired -> {
                    // The expiry is reported before the UI event is posted, in the same coroutine.
                    // deletePromoCode and setGiftingEnabled follow the same two steps.
                    handleSessionExpired(it)
                    sessionExpiredEvents.postValue(toReturnToCartState(it))
                }

                is ModernCheckoutResponseState.Failure -> errorMessages.postValue(it.errorMessage)

                is ModernCheckoutResponseState.NetworkFailure -> errorMessages.postValue("No internet connection, kindly check your network strength.")
            }
        }
    }

    /** A custom tip typed in the tip dialog goes on the checkout like a chosen one. */
    fun fetchTipTextContent(tipAmount: String) = onTipChangeClicked(tipAmount, "")

    /**
     * Handles outcomes like onTipChangeClicked, except that on success it also posts the response
     * message.
     */
    fun deletePromoCode(promoCode: String) {
        scope.launch {

            checkoutRepository.deletePromoCode(promoCode).also {
                when (it) {
                    is ModernCheckoutResponseState.Success -> {

                        // Points are cleared before the response is stored, so the summary built
                        // from it fetches new points.
                        checkoutSessionRepository.estimatedPoints = null
                        // The promo message carries the response's message, or "" when it is
                        // null.
                        promoCodeMessages.postValue(it.data.message ?: "")

                        checkoutSessionRepository.setCheckoutResponse(it.data)
                    }

                    is ModernCheckoutResponseState.SessionExpired -> {
                        handleSessionExpired(it)

                        sessionExpiredEvents.postValue(toReturnToCartState(it))
                    }

                    is ModernCheckoutResponseState.Failure -> {
                        errorMessages.postValue(it.errorMessage)
                    }

                    is ModernCheckoutResponseState.NetworkFailure -> {
                        errorMessages.postValue(
                            "No internet connection, kindly check your network strength."
                        )
                    }
                }
            }
        }
    }

    /**
     * Only reports the expiry; posting the matching UI event is left to each caller. The when
     * covers both SessionExpireState cases and maps each to a CheckoutError code.
     */
    fun handleSessionExpired(
        it: ModernCheckoutResponseState.SessionExpired
    ) {

        val errorCode = when(it.sessionExpireState){
            SessionExpireState.CheckoutKeyExpired -> CheckoutError.CHECKOUT_KEY_EXPIRE_ERROR.code
            SessionExpireState.CheckoutProcessExpired -> CheckoutError.CHECKOUT_PROCESS_ERROR.code
        }

        // Example: a CheckoutProcessExpired state is reported under "Return To Cart" with vendor
        // "CheckoutApi", CHECKOUT_PROCESS_ERROR's code and the expiry message.
        performanceMonitor.reportCustomEvent(
            eventName = "Return To Cart",
            event = CustomPerformanceMonitorEvent.PerformanceEvent(
                vendorName = "CheckoutApi",
                responseCode = errorCode,
                errorMessage = it.sessionExpireMessage
            )
        )
    }

    /**
     * The request type is chosen on the caller's thread, reading the session util at call time,
     * and only then sent inside a coroutine.
     */
    fun updateAddressDetail(
        type: AddressType,
        addressRequest: ModernAddressRequest
    ) {
        val updateRequestType: ModernAddressRequestType = when (type) {
            AddressType.BILLING -> ModernAddressRequestType.BillingRequest(addressRequest)
            AddressType.SHIPPING -> ModernAddressRequestType.ShippingRequest(addressRequest)
            // For COMPLETE, the given request goes as SameRequest when delivery is required.
            // Otherwise addressRequest is ignored and billing and shipping are rebuilt from the
            // session models. GIFTING always rebuilds without completion, and any other type sends
            // addressRequest as SameRequest without completion.
            AddressType.COMPLETE -> if (checkoutSessionUtil.isDeliveryRequired) ModernAddressRequestType.SameRequest(
                addressRequest,
                isRequiredAddressCompletion = true
            ) else buildDifferentAddressRequest(
                isRequiredAddressCompletion = true
            )
            AddressType.GIFTING -> buildDifferentAddressRequest(
                isRequiredAddressCompletion = false
            )
            else -> ModernAddressRequestType.SameRequest(
                addressRequest,
                isRequiredAddressCompletion = false
            )
        }

        scope.launch {
            when (val response = checkoutRepository.updateAddressDetail(updateRequestType)) {
                is ModernAddressResponseStatus.Success -> {
                    // The session is updated before Success is posted, so an observer reacting to
                    // Success already finds the new response in the session.
                    checkoutSessionRepository.updateCheckoutResponse(
                        response.checkoutResponse
                    )

                    // Success carries isAddressFlowCompleted, so the screen can tell a finished
                    // address flow from a partial step.
                    addressChangeStates.postValue(EventWrapper(
                        CheckoutAddressChangeState.Success(response.isAddressFlowCompleted)
                    ))
                    addressChangeEventSource.postValue(ADDRESS_UPDATED)
                }
                is ModernAddressResponseStatus.Error -> {
                    // Error goes to both streams. The two restriction cases below go only to
                    // addressChangeStates, and ShipModeRestrictions reuses Error's
                    // ShowErrorMessage.
                    addressChangeStates.postValue(
                    EventWrapper(CheckoutAddressChangeState.ShowErrorMessage(response.message)))
                    addressChangeEventSource.postValue(ADDRESS_UPDATE_ERROR(response.message))
                }
                is ModernAddressResponseStatus.ShipModeRestrictions -> addressChangeStates.postValue(
                    EventWrapper(CheckoutAddressChangeState.ShowErrorMessage(response.message)))
                is ModernAddressResponseStatus.ShippingRestrictions -> addressChangeStates.postValue(
                    EventWrapper(CheckoutAddressChangeState.ShowShippingRestrictionsMessage(response.message)))
                is ModernAddressResponseStatus.SessionExpired -> {

                    // The state is rebuilt as a checkout SessionExpired only so that
                    // handleSessionExpired can report it. Unlike the other actions, the return to
                    // cart is signalled through addressChangeStates, not sessionExpiredEvents.
                    val state = response.sessionExpireState
                    val message = response.sessionExpireMessage

                    addressChangeStates.postValue(when(state){
                        is SessionExpireState.CheckoutKeyExpired -> {
                            handleSessionExpired(
                                ModernCheckoutResponseState.SessionExpired(
                                    sessionExpireState = SessionExpireState.CheckoutKeyExpired,
                                    sessionExpireMessage = message
                                )
                            )
                            // A key expiry returns to the cart silently.
                            EventWrapper(CheckoutAddressChangeState.ReturnToCartNoDialog)
                        }
                        is SessionExpireState.CheckoutProcessExpired -> {
                            handleSessionExpired(
                                ModernCheckoutResponseState.SessionExpired(
                                    sessionExpireState = SessionExpireState.CheckoutProcessExpired,
                                    sessionExpireMessage = message
                                )
                            )
                            // A process expiry returns to the cart through a dialog showing the
                            // back end's message.
                            EventWrapper(CheckoutAddressChangeState.ReturnToCartWithDialog(response.sessionExpireMessage))
                        }
                    })
                }

            }
        }
    }

    /**
     * Sends no request when the wanted state already matches isGifting; it re-posts the current
     * state instead.
     */
    fun setGiftingEnabled(enabled: Boolean) {

        val isGifting = checkoutSessionUtil.isGifting

        if (enabled != isGifting) {

            // Loading goes out before the request, so the toggle can show progress while it runs.
            giftingStates.postValue(CheckoutGiftingDisplayState.Loading)

            if (enabled) {

                scope.launch {

                    checkoutRepository.addGifting().also {

                        when (it) {

                            is ModernCheckoutResponseState.Success -> {
                                checkoutSessionRepository.setCheckoutResponse(it.data)

                                // A zip code on either address means the shipping info has to be checked
                                val shippingZipCode = it.data.addresses?.shippingAddress?.zipcode
                                // Examples: a shipping zip of "12345" gives
                                // EnabledCheckForShippingInfo. An empty shipping zip with an empty
                                // shared zip gives Enabled. An empty shipping zip with a shared
                                // zip of "12345" again gives EnabledCheckForShippingInfo.
                                giftingStates.postValue(when {
                                    !shippingZipCode.isNullOrEmpty() -> {
                                        CheckoutGiftingDisplayState.EnabledCheckForShippingInfo
                                    }
                                    it.data.addresses?.shippingBillingAddress?.zipcode.isNullOrEmpty() -> {
                                        CheckoutGiftingDisplayState.Enabled
                                    }
                                    else -> {
                                        CheckoutGiftingDisplayState.EnabledCheckForShippingInfo
                                    }
                                })
                            }

                            is ModernCheckoutResponseState.SessionExpired -> {
                                handleSessionExpired(it)

                                sessionExpiredEvents.postValue(toReturnToCartState(it))
                            }

                            is ModernCheckoutResponseState.Failure ->
                                giftingStates.postValue(CheckoutGiftingDisplayState.Error)
                            is ModernCheckoutResponseState.NetworkFailure ->
                                giftingStates.postValue(CheckoutGiftingDisplayState.Error)

                        }
                    }
                }

            } else if (enabled == false) {

                scope.launch {

                    checkoutRepository.deleteGifting().also {
                        when (it) {
                            is ModernCheckoutResponseState.Success -> {
                                checkoutSessionRepository.setCheckoutResponse(it.data)

                                // Disabled is posted only after the new response is stored.
                                giftingStates.postValue(CheckoutGiftingDisplayState.Disabled)
                            }

                            is ModernCheckoutResponseState.SessionExpired -> {
                                handleSessionExpired(it)

                                sessionExpiredEvents.postValue(toReturnToCartState(it))
                            }

                            is ModernCheckoutResponseState.Failure ->
                                giftingStates.postValue(CheckoutGiftingDisplayState.Error)
                            is ModernCheckoutResponseState.NetworkFailure ->
                                giftingStates.postValue(CheckoutGiftingDisplayState.Error)
                        }
                    }
                }

            }
        } else {
            // Example: asking to enable while isGifting is already true just posts Enabled again.
            giftingStates.postValue(
                if (isGifting) CheckoutGiftingDisplayState.Enabled else CheckoutGiftingDisplayState.Disabled)
        }
    }

    /**
     * A key expiry maps to a plain return to the cart; a process expiry maps to an alert carrying
     * the expiry message.
     */
    private fun toReturnToCartState(
        state: ModernCheckoutResponseState.SessionExpired
    ): ReturnToCartState {
        return when(state.sessionExpireState){
            is SessionExpireState.CheckoutKeyExpired -> ReturnToCartState.ReturnToCart
            is SessionExpireState.CheckoutProcessExpired -> ReturnToCartState.ShowErrorAlert(state.sessionExpireMessage)
        }
    }

    /**
     * Codes emitted on navigationAction; NAV_BILLING is emitted by two click handlers.
     */
    companion object {
        const val NAV_CONTACT = 1
        const val NAV_BILLING = 2
        const val NAV_ADDRESS = 3
        const val NAV_PLACE_ORDER = 11

        fun buildAddressRequest(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            address: AvsAddress
        ): ModernAddressRequest {

            // Every null becomes "", and the address lines are joined with single spaces. For
            // example, ["12 Main St", "Apt 4"] becomes "12 Main St Apt 4", and an empty list
            // becomes "".
            return ModernAddressRequest(
                firstName = firstName ?: "",
                lastName = lastName ?: "",
                address = address.address1.joinToString(" "),
                city = address.city ?: "",
                state = address.region ?: "",
                zipcode = address.postalCode ?: "",
                country = address.country ?: "",
                phone = phone ?: "",
                email = email ?: ""
            )
        }

        /** The session's billing (shared) address as the address of a request. */
        fun toAddressModel(billingAddress: BillingAddressModel?): AvsAddress = billingToAvsAddress(billingAddress)

        /**
         * A null model still gives an AvsAddress, with an empty address1 and null city, region,
         * postal code and country; buildAddressRequest turns those nulls into "".
         */
        fun billingToAvsAddress(billingAddress: BillingAddressModel?) = with(billingAddress) {
            AvsAddress(
                address1 = this?.address ?: listOf(),
                city = this?.city,
                region = this?.state,
                postalCode = this?.zipCode,
                country = this?.country
            )
        }

        /**
         * Same shape as billingToAvsAddress, but it reads the delivery model's fields.
         */
        fun deliveryToAvsAddress(deliveryAddress: DeliveryAddressModel?) = with(deliveryAddress) {

            AvsAddress(
                address1 = this?.address ?: listOf(),
                city = this?.city,
                region = this?.state,
                postalCode = this?.zipCode,
                country = this?.country
            )
        }
    }


}
