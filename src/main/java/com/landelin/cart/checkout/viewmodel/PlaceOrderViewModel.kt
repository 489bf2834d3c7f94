/*
 * Runs the place-order step of checkout: it turns the session's checkout response into
 * order-summary state, builds and submits card or saved-card payments, applies and removes promo
 * codes and scorecard rewards, and reports results to the screen through LiveData and StateFlow.
 * Repository calls run on coroutineScope with the injected IO dispatcher, and their results reach
 * the view state either through postValue or through mainScope/withContext on the main thread.
 * Both scopes share ioJob, which onCleared cancels. A card submit goes through
 * updatePaymentParams, which stores encrypted fields in paymentData; updateSubmitEnabled and
 * paymentContext read that value back, and processPayment sends the request and, on success, loads
 * the order confirmation. Promo changes and order completion all reload the checkout through
 * getOrderConfirmation, which writes the new response into CheckoutSessionRepository, and the
 * summary flows observe that response.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.adyen.checkout.cse.CardEncrypter
import com.adyen.checkout.cse.UnencryptedCard
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.checkout.model.PaymentData
import com.landelin.cart.utils.EstimatedPointsUtil
import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.stripDollar
import com.landelin.core.extensions.toIntOrZero
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.database.db.AppDatabase
import com.landelin.repositories.account.models.Reward
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.ApplyPromoResponseState
import com.landelin.repositories.checkout.model.domain.CheckoutPromoDescriptionState
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.DeletePromoState
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.repositories.checkout.model.domain.AddressRequest
import com.landelin.repositories.checkout.model.domain.PaymentResponseState
import com.landelin.repositories.checkout.model.domain.RemovePaymentState
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.checkout.model.domain.SessionExpireState
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.loyalty.model.EstimatedPointsResult
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState
import com.landelin.repositories.model.myscorecardrewards.ScoreCardRewardsStatus
import com.landelin.repositories.model.payment.DeviceDetail
import com.landelin.repositories.model.payment.DeviceType
import com.landelin.repositories.model.payment.PaymentRequest
import com.landelin.repositories.model.payment.SavePaymentRequestOption
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import java.time.DateTimeException
import java.time.Year
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected ioDispatcher is not kept as a property. It is used only to build coroutineScope and
 * as the collection context of several asLiveData conversions below.
 */
class PlaceOrderViewModel @Inject constructor(
    private val checkoutRepository: CheckoutRepository,
    private val securePaymentManager: SecurePaymentManager,
    internal val resourceProvider: ResourceProvider,
    internal val checkoutSessionRepository: CheckoutSessionRepository,
    internal val checkoutSessionUtil: CheckoutSessionUtil,
    private val accertifyManager: AccertifyManager,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val accountRepository: AccountRepository,
    private val analyticsManager: AnalyticsManager,
    private val datastoreManager: DatastoreManager,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    internal val featureFlagRepository: FeatureFlagRepository,
    private val appDatabase: AppDatabase,
    private val paymentsRepository: PaymentsRepository,
    private val storeRepository: StoreRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val threeDSPaymentProvider: ThreeDSPaymentProvider,
    @IoDispatcher
    ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * As a SupervisorJob, a coroutine that fails under either scope does not cancel its siblings
     * or the job itself, so later launches still run until onCleared cancels it.
     */
    private val ioJob: CompletableJob = SupervisorJob()
    /**
     * Repository and network calls are launched here, off the main thread. LiveData written from
     * these coroutines must use postValue, or hop to mainScope or withContext(Dispatchers.Main)
     * before using setValue.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher + ioJob)

    /** Results of the IO work are applied to the view state on the main thread. */
    private val mainScope = CoroutineScope(Dispatchers.Main + ioJob)

    /** Both scopes share ioJob, so cancelling it stops their work with the view model. */
    override fun onCleared() {
        ioJob.cancel()
        super.onCleared()
    }

    /**
     * Starts as false. processPayment sets it to true when a submit begins, and every branch of
     * its result sets it back to false.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /** Whether a payment is being submitted; written from any thread. */
    internal var isLoadingValue: Boolean
        get() = _isLoading.value == true
        set(value) = _isLoading.postValue(value)

    /**
     * Carries plain failure text from payment, confirmation and promo calls. It is written with
     * postValue from the IO scope and with setValue from the main thread.
     */
    internal val mutableFailureMessage: MutableLiveData<String> = MutableLiveData()
    val failureMessage: LiveData<String> = mutableFailureMessage

    /**
     * Holds PlaceOrderNavEvent alerts from payment and saved-payment removal, and OfferNavEvent
     * alerts from promo calls, so observers must check which type they received.
     */
    internal val mutableErrorAlert: MutableLiveData<Any?> = MutableLiveData()
    val errorAlert: LiveData<Any?> = mutableErrorAlert

    /**
     * Written only by handleSessionExpired, with either ReturnToCart or ShowErrorAlert carrying
     * the server message.
     */
    private val _returnToCartState = MutableLiveData<ReturnToCartState>()
    val returnToCartState: LiveData<ReturnToCartState> = _returnToCartState

    /**
     * Set to SessionStatus.Expired when applying or deleting a promo reports an expired session.
     */
    private val _sessionState: MutableLiveData<Any?> = MutableLiveData()
    val sessionState: LiveData<Any?> = _sessionState

    /**
     * Posted only after a confirmation load succeeds, and after the session response and
     * recommendations have been updated.
     */
    private val _orderConfirmation: MutableLiveData<CheckoutResponse?> = MutableLiveData()
    val orderConfirmation: LiveData<CheckoutResponse?> = _orderConfirmation

    /**
     * The id is posted by generateTransactionIdAndSendLogs. getOrderConfirmation reads it through
     * transactionId.value.toString(), so if nothing has been applied yet, the text "null" is
     * passed on.
     */
    private val _transactionId: MutableLiveData<String> = MutableLiveData()
    val transactionId: LiveData<String> = _transactionId

    /**
     * processPayment sets NoAction when a submit starts and Completed once a successful payment's
     * confirmation has been loaded.
     */
    private val _submitState: MutableLiveData<Any?> = MutableLiveData()
    val submitState: LiveData<Any?> = _submitState

    /**
     * Every checkout response the session emits is mapped through the suspending
     * getOrderSummaryState. asLiveData runs this on the main thread by default, and only while the
     * LiveData has an active observer, so the side effects below (caching, submit check, address
     * sync) happen only while the screen observes it.
     */
    val orderSummaryState: LiveData<OrderPlacementOrderSummaryState> =
        checkoutSessionRepository.checkoutResponseView.asFlow()
            .map { checkoutResponse -> getOrderSummaryState(checkoutResponse) }
            .asLiveData()

    private val _offersStatus: MutableLiveData<Any?> = MutableLiveData()
    val offersStatus: LiveData<Any?> = _offersStatus

    private val _scoreCardState: MutableLiveData<Any?> = MutableLiveData()
    val scoreCardState: LiveData<Any?> = _scoreCardState

    /**
     * getAvailableRewardsList and getRewardsAllList return lists only while this holds
     * HasRewardsAvailable. updateScoreCardStates posts NoRewardsAvailable.
     */
    private val _scoreCardRewardsStatus: MutableLiveData<ScoreCardRewardsStatus?> = MutableLiveData()
    val scoreCardRewardsStatus: LiveData<ScoreCardRewardsStatus?> = _scoreCardRewardsStatus

    /**
     * Starts disabled. setPaymentEnabled is its only writer, and as a StateFlow it drops a write
     * equal to the current value.
     */
    private val _submitEnabled = MutableStateFlow(false)
    val submitEnabled: StateFlow<Boolean> = _submitEnabled

    /**
     * These four views collect the session repository's flows on the IO dispatcher while observed,
     * and each one passes every emitted value straight through.
     */
    val paymentMethodState =
        checkoutSessionRepository.contactInformationStateView
            .asLiveData(ioDispatcher)

    val cardState = checkoutSessionRepository.billingAddressStateView
        .asLiveData(ioDispatcher)

    val promoState = checkoutSessionRepository.deliveryAddressStateView
        .asLiveData(ioDispatcher)

    val savedPaymentState = checkoutSessionRepository.progressView
        .asLiveData(ioDispatcher)

    /**
     * Carries CartExpired, ShowPromoDialog and ShowPromoError events for the screen.
     */
    private val _checkoutEvent: MutableLiveData<PlaceOrderEvent> = MutableLiveData()
    val checkoutEvent: LiveData<PlaceOrderEvent> = _checkoutEvent

    /** The events the place-order screen observes, read from the state this view model holds. */
    val placeOrderError: LiveData<String> get() = failureMessage
    val navigateToCartEvent: LiveData<ReturnToCartState> get() = returnToCartState
    val placeOrderLoading: LiveData<Boolean> get() = isLoading
    val placeOrderButtonEnabled: StateFlow<Boolean> get() = submitEnabled
    val checkoutError: LiveData<Any?> get() = errorAlert
    val billingAddressUpdated get() = cardState
    val shippingAddressUpdated get() = promoState
    /**
     * Mirrors the session's selected payment method, which payWithCardOnClick and a refused
     * payment both change.
     */
    val paymentMethodUpdated: LiveData<PaymentMethodEnum> =
        checkoutSessionRepository.selectedPaymentMethod.asLiveData(ioDispatcher)
    /**
     * Only non-null messages are emitted, so a later response without a gift message leaves the
     * last message in place rather than clearing it.
     */
    val giftMessage: LiveData<String> = checkoutSessionRepository.checkoutResponseView.asFlow()
        .map { it.gift?.message }.filterNotNull().asLiveData(ioDispatcher)
    /**
     * The filter passes only true, so this LiveData turns the gift message on but never emits
     * false to hide it again.
     */
    val giftCardMessageVisible: LiveData<Boolean> = checkoutSessionRepository.checkoutResponseView.asFlow()
        .map { it.gift?.isGiftingEnabled == true }.filter { it }.asLiveData(ioDispatcher)
    /**
     * Re-reads checkoutEvent as a flow and keeps only CartExpired, so the screen can react to an
     * expired cart without handling the promo events.
     */
    val cartUpdatedEvent: LiveData<PlaceOrderEvent> =
        checkoutEvent.asFlow().filter { it is PlaceOrderEvent.CartExpired }.asLiveData(ioDispatcher)
    /** The strings the place-order screen shows. */
    val stringHelper: ResourceProvider get() = resourceProvider

    /** Place order stays disabled until the session holds everything a submit needs. */
    fun isPlaceOrderDisabled(): Boolean = !submitEnabled.value

    /** The card prompt names US dollars when the checkout is priced in them. */
    fun usdCardLabelCondition(): Boolean =
        checkoutSessionRepository.checkoutResponseView.value?.pricing?.currency.equals("USD", ignoreCase = true)

    /** Tapping the card prompt chooses to pay by credit card. */
    fun payWithCardOnClick(): () -> Unit = {
        checkoutSessionRepository.selectPaymentMethod(PaymentMethodEnum.CreditCard)
    }

    /** A gift message is shown when the checkout is a gift that carries one. */
    fun shouldShowGiftMessage(): Boolean =
        checkoutSessionRepository.checkoutResponseView.value?.gift?.let {
            // A null response or a response with no gift gives false. A gift with an empty message
            // is not shown, even when gifting is enabled.
            it.isGiftingEnabled == true && !it.message.isNullOrEmpty()
        } ?: false

    private val _openUrl: MutableLiveData<String> = MutableLiveData()
    /** The legal page the shopper tapped in the checkout agreement, for the screen to open. */
    val openUrl: LiveData<String> = _openUrl

    /**
     * Uses setValue, so this and onTermsOfUseClicked must be called on the main thread.
     */
    fun onPrivacyPolicyClicked() {
        _openUrl.value = resourceProvider.getString(R.string.brands_dsg_privacy_policy_url)
    }

    fun onTermsOfUseClicked() {
        _openUrl.value = resourceProvider.getString(R.string.brands_dsg_terms_of_use_url)
    }

    /**
     * Fires once each time a saved payment is removed successfully.
     */
    private val _savedPaymentRemoved: MutableLiveData<Unit> = MutableLiveData()
    val savedPaymentRemoved: LiveData<Unit> = _savedPaymentRemoved
    /**
     * Holds the promo code whose apply call has just succeeded.
     */
    private val _promoCodeApplied: MutableLiveData<String> = MutableLiveData()
    val promoCodeApplied: LiveData<String> = _promoCodeApplied
    /**
     * Reduces each checkout response to whether it holds any gift card. distinctUntilChanged means
     * a run of responses with the same answer produces one emission.
     */
    private val hasGiftCards = checkoutSessionRepository.checkoutResponseView.asFlow()
        .map { !it.payment?.giftCardList.isNullOrEmpty() }.distinctUntilChanged()
    /**
     * Emits whenever gift-card presence becomes true, including the first value when the checkout
     * already holds cards.
     */
    val giftCardApplied: LiveData<Boolean> = hasGiftCards.filter { it }.asLiveData(ioDispatcher)
    /**
     * drop(1) skips the starting value, so only a change from having cards to having none is
     * reported. Example: responses false, true, true, false become false, true, false after
     * distinctUntilChanged, then true, false after drop, and the filter emits the final false
     * once.
     */
    val giftCardRemoved: LiveData<Boolean> = hasGiftCards.drop(1).filter { !it }.asLiveData(ioDispatcher)

    /**
     * updatePaymentParams writes this field. updateSubmitEnabled and paymentContext read it. It
     * stays null until a card or saved-payment method has been processed.
     */
    var paymentData: PaymentData? = null

    /**
     * Loads the current checkout and routes the result. This suspend function runs in the caller's
     * context: the IO scope from processPayment and completeOrderConfirmation, or the main thread
     * inside the promo flows.
     */
    private suspend fun getOrderConfirmation() {
        val checkoutResult: CheckoutResponseState = checkoutRepository.getCheckoutResponseState()
        when (checkoutResult) {
            is CheckoutResponseState.Success -> {
                // The session response is updated on the main thread before recommendations and
                // the confirmation, so that the summary flows see the new checkout first. When the
                // caller is already on main, withContext does not switch threads.
                withContext(Dispatchers.Main) { checkoutSessionRepository.setCheckoutResponse(checkoutResult.response) }
                // Recommendations are keyed to the current transaction id, read as text.
                productRecommendationRepository.loadRecommendations(
                    checkoutResult.response,
                    transactionId.value.toString()
                )
                _orderConfirmation.postValue(checkoutResult.response)
            }

            is CheckoutResponseState.SessionExpired -> {
                // The session-expired outcome is routed to handleSessionExpired.
                handleSessionExpired(checkoutResult)
            }

            is CheckoutResponseState.Failure -> {
                mutableFailureMessage.postValue(checkoutResult.message)
            }

            is CheckoutResponseState.NetworkFailure -> {
                // A network failure shows the app's own network message rather than text from the
                // response.
                mutableFailureMessage.postValue(resourceProvider.getString(R.string.network_error_message))
            }
        }
    }

    /**
     * Builds the summary state for one checkout response. Estimated points and the saved-payment
     * state are read from the session when already present and fetched only when missing, then
     * stored back, so later responses reuse them instead of requesting them again.
     */
    private suspend fun getOrderSummaryState(checkoutResponse: CheckoutResponse): OrderPlacementOrderSummaryState {
        val estimatedPoints: EstimatedPointsResult =
            checkoutSessionRepository.estimatedPoints ?: loyaltyRepository.getEstimatedPoints(
                requestKey = checkoutResponse.store,
                shopper = checkoutResponse.shopper,
                cart = checkoutResponse.cart,
                pricing = checkoutResponse.pricing
            )

        // Written back even when it came from the session, so the cache holds a value after the
        // first fetch.
        checkoutSessionRepository.estimatedPoints = estimatedPoints
        // The saved-payment lookup uses the checkout total, or 0.0 when pricing is missing,
        // together with the flag false.
        checkoutSessionRepository.savedPaymentState = checkoutSessionRepository.savedPaymentState
            ?: paymentsRepository.getSavedPaymentState(checkoutResponse.pricing?.total ?: 0.0, false)

        // Runs after savedPaymentState has been filled in, because the submit check branches on
        // whether a saved payment exists.
        updateSubmitEnabled()
        // isLoggedIn and isGuest are opposites, both taken from the same guest-checkout check.
        checkoutSessionRepository.syncContactAndAddresses(
            isLoggedIn = !checkoutSessionUtil.isGuestCheckout(),
            isGuest = checkoutSessionUtil.isGuestCheckout(),
            hasSavedPayment = checkoutSessionRepository.savedPaymentState is SavedPaymentState.HasSavedPayment
        )

        // The headline amount is taken from the order summary through the repository's companion
        // helper.
        val amountToShow = CheckoutSessionRepository.getFirstDisplayAmount(
            orderSummary = checkoutResponse.orderSummary
        )

        // The result bundles the points display, the headline amount, the line items built with
        // points, and the pickup and gift models with the full response.
        return OrderPlacementOrderSummaryState.OnOrderSummaryReady(
            estimatedPoints = EstimatedPointsDisplayState.fromResult(estimatedPoints),
            amountToShow = amountToShow,
            displayList = EstimatedPointsUtil.buildEstimatedPoints(
                estimatedPoints,
                checkoutResponse.orderSummary
            ),
            proxyPickUpModel = checkoutResponse.proxyPickUp,
            giftingModel = checkoutResponse.gift,
            checkoutResponse = checkoutResponse
        )
    }

    /**
     * Reads only the first loyalty value the datastore emits. A flow that emits nothing, or a null
     * or non-gold value, gives false.
     */
    suspend fun getUserIsGoldMember(): Boolean {
        return datastoreManager.observeLoyaltyInfo().firstOrNull()?.isGoldMember == true
    }

    /**
     * Launches on the IO scope to build the request with the current save option, then hands it to
     * processPayment, which launches its own coroutine on the same scope.
     */
    fun initiateCreditCardCheckoutFlow(
        cartId: String?,
        action: String?,
        paymentRequestParams: PaymentData.PaymentRequestParams?
    ) {
        coroutineScope.launch {
            // Null params lead to a request whose four encrypted card fields are empty strings.
            val request = buildPaymentRequest(
                paymentRequestParams,
                cartId,
                getSavePaymentOption()
            )
            processPayment(request)
        }
    }

    /**
     * Maps card params into a PaymentRequest, turning each null field into "". assemblyType is
     * left empty, a default DeviceDetail is attached, and no 3-DS fingerprint is set here, since
     * withFingerprint adds one later through copy.
     */
    private fun buildPaymentRequest(
        paymentRequestParams: PaymentData.PaymentRequestParams?,
        cartId: String?,
        savePaymentRequestOption: SavePaymentRequestOption?
    ): PaymentRequest {
        return PaymentRequest(
            encryptedCardNumber = paymentRequestParams?.cardNumber ?: "",
            encryptedSecurityCode = paymentRequestParams?.securityCode ?: "",
            encryptedExpiryMonth = paymentRequestParams?.expiryMonth ?: "",
            encryptedExpiryYear = paymentRequestParams?.expiryYear ?: "",
            assemblyType = "",
            cartId = cartId,
            deviceDetail = DeviceDetail(deviceType = DeviceType()),
            savePaymentRequestOption = savePaymentRequestOption,
        )
    }


    /**
     * Because && short-circuits, the easy-rewards flag is read only for an authenticated user.
     * updateScoreCardStates does nothing unless this is true.
     */
    fun isAuthenticatedAndFeatureEnabled(): Boolean =
        authenticationRepository.isAuthenticated() && featureFlagRepository.isEasyRewardsEnabled()

    /**
     * Takes the first nearby-store state only. No emission, or any state other than
     * StoreModeEnabled, gives false.
     */
    suspend fun isStoreModeEnabled(): Boolean {
        return storeRepository.observeNearbyStores().firstOrNull() is StoreModeState.StoreModeEnabled
    }

    // Submit stays enabled for a zero total; otherwise the payment is validated when
    // neither shipping nor billing-same-as-delivery applies, or no method is selected.
    internal fun updateSubmitEnabled() {
        // A zero estimated total always enables submit. Example: an ESTIMATED_TOTAL of "$0.00"
        // skips every payment check and falls through to setPaymentEnabled(true).
        if (isEstimatedTotalZero().not()) {
            val isShipping: Boolean = checkoutSessionUtil.isShippingRequired()
            // Payment is checked only for pickup orders whose billing address differs from
            // delivery, or when no method is selected. Example: a shipped order paid by CreditCard
            // fails this test, so submit is enabled without a payment check.
            if ((!isShipping && !checkoutSessionUtil.isBillingSameAsDelivery()) ||
                checkoutSessionRepository.selectedPaymentMethod.value == PaymentMethodEnum.NoMethodSelected
            ) {
                // Only a saved payment can pass this check. Without one, paymentValid is false and
                // submit is disabled.
                val paymentValid =
                    if (checkoutSessionRepository.savedPaymentState is SavedPaymentState.HasSavedPayment) {
                        // With CVV required, the check measures the securityCode stored by
                        // updatePaymentParams. That code is the encrypted CVV, or "" when the CVV
                        // was missing, not 3–4 characters, or failed to encrypt. Example: "" has
                        // length 0, which is less than 3, so submit is disabled.
                        if (featureFlagRepository.isCvvRequired()) {
                            val data = paymentData
                            if (data == null) {
                                false
                            } else {
                                (data as PaymentData.PaymentRequestParams).securityCode.length >= 3
                            }
                        } else {
                            true
                        }
                    } else false

                // An applied promo also disables submit in this branch, even when the payment
                // itself is valid.
                if (!paymentValid || checkoutSessionUtil.isPromoApplied()) {
                    setPaymentEnabled(false)
                    return
                }
            }
        }
        // Reached for a zero total, when the payment check does not apply, or when a valid payment
        // has no promo applied.
        setPaymentEnabled(true)

    }

    /**
     * Submits one payment on the IO scope and maps every PaymentResponseState to view state. Each
     * branch clears the loading flag, and all view updates after the call go through mainScope.
     */
    private fun processPayment(paymentRequest: PaymentRequest) {
        coroutineScope.launch {
            // Loading turns on through postValue, since this runs off the main thread. The
            // NoAction state is posted as well, so the screen can reset before the result arrives.
            isLoadingValue = true
            _submitState.postValue(SubmitState.NoAction)

            // Suspends until the repository returns a result state for this payment.
            val result = checkoutRepository.createPayment(paymentRequest)

            when (result) {
                is PaymentResponseState.Success -> {
                    // The transaction is recorded in the session before the confirmation is
                    // fetched. The confirmation is awaited here on IO, so orderConfirmation has
                    // been posted before Completed is set.
                    checkoutSessionRepository.updatePaymentTransaction(result.payments)
                    getOrderConfirmation()

                    mainScope.launch {
                        // The spinner stays up for 500 ms after the confirmation load returns, and
                        // only then does the submit state become Completed.
                        delay(500)
                        isLoadingValue = false
                        _submitState.value = SubmitState.Completed
                    }
                }

                is PaymentResponseState.SessionExpired -> {
                    // The checkout is gone, so no order was placed: back to the cart.
                    mainScope.launch {
                        isLoadingValue = false
                        _checkoutEvent.value = PlaceOrderEvent.CartExpired
                    }
                }

                is PaymentResponseState.FailureSettingPayment -> {
                    mainScope.launch {
                        isLoadingValue = false
                        setPaymentEnabled(false)
                    }
                }

                is PaymentResponseState.TransactionFailure -> {
                    // A refused card: the selected method goes back to NoMethodSelected (the next
                    // submit check takes the payment-validation branch) and the reason shows.
                    mainScope.launch {
                        checkoutSessionRepository.selectPaymentMethod(PaymentMethodEnum.NoMethodSelected)
                        isLoadingValue = false
                        setPaymentEnabled(false)
                        mutableFailureMessage.value = result.message
                    }
                }

                is PaymentResponseState.Failure -> {
                    mainScope.launch {
                        isLoadingValue = false
                        mutableFailureMessage.value = result.message
                    }
                }

                is PaymentResponseState.NetworkFailure -> {
                    mainScope.launch {
                        isLoadingValue = false
                        mutableFailureMessage.value = result.message
                    }
                }

                is PaymentResponseState.KErrorHandlingException -> {
                    mainScope.launch {
                        isLoadingValue = false
                        mutableErrorAlert.value = PlaceOrderNavEvent.ShowKErrorAlert(
                            authStatus = result.authStatus,
                            code = result.code,
                            message = result.message
                        )
                    }
                }

                is PaymentResponseState.VaultFailure -> {
                    mainScope.launch {
                        isLoadingValue = false
                        mutableErrorAlert.value = PlaceOrderNavEvent.ShowVaultErrorAlert
                    }
                }
            }
        }
    }

    /**
     * Removes the saved payment if one exists. Without a saved payment, nothing is launched.
     */
    fun removePaymentMethod() {
        val savedPayment =
            checkoutSessionRepository.savedPaymentState as? SavedPaymentState.HasSavedPayment
        savedPayment?.let {
            coroutineScope.launch {
                // The stored method from the session is sent for removal. Only the result type
                // decides what follows.
                when (checkoutRepository.removeSavedPayment(it.storedPaymentMethod)) {
                    is RemovePaymentState.Success -> {
                        // The session's saved payment is cleared on the main thread before the
                        // removal event fires, so observers of savedPaymentRemoved see the cleared
                        // state.
                        mainScope.launch {
                            checkoutSessionRepository.clearSavedPayment()
                            _savedPaymentRemoved.value = Unit
                        }
                    }

                    is RemovePaymentState.SessionExpired -> {
                        // An expired session sends the screen back to the cart through the same
                        // event used elsewhere.
                        _checkoutEvent.postValue(PlaceOrderEvent.CartExpired)
                    }

                    is RemovePaymentState.Failure -> {
                        // the saved payment stays in place
                    }

                    is RemovePaymentState.NetworkFailure -> {
                        // A network failure during removal reuses the vault error alert.
                        mutableErrorAlert.postValue(PlaceOrderNavEvent.ShowVaultErrorAlert)
                    }
                }
            }
        }
    }

    /**
     * Both checks must hold: choosing SavedPayment while no saved payment exists gives false.
     */
    fun isSavedPaymentSelected(): Boolean {
        return checkoutSessionRepository.selectedPaymentMethod.value == PaymentMethodEnum.SavedPayment
                &&
                this.checkoutSessionRepository.savedPaymentState is SavedPaymentState.HasSavedPayment
    }

    /**
     * Encrypts the payment fields for the selected method into paymentData. For any other method,
     * paymentData keeps its previous value. cVV is used only for a saved payment, because a card's
     * CVV comes from the session card.
     */
    fun updatePaymentParams(
        cVV: String?
    ) {
        // The card entered in the session. When it is null, the toString() calls below produce the
        // text "null".
        val cardResult = this.checkoutSessionRepository.creditCard
        val storedPayment =
            checkoutSessionRepository.savedPaymentState as? SavedPaymentState.HasSavedPayment

        when (checkoutSessionRepository.selectedPaymentMethod.value) {

            PaymentMethodEnum.CreditCard -> {
                // A card type equal to "synchrony_plcc", ignoring case, is encrypted from its
                // number and CVV alone, with no expiry.
                val state = if (cardResult?.cardType.equals("synchrony_plcc", true)) {
                    securePaymentManager.encryptCardWithoutExpiry(
                        cardNumber = cardResult?.cardNumber.toString(),
                        cvv = cardResult?.cvv.toString()
                    )
                } else {
                    val rawCardNum = cardResult?.cardNumber.toString()
                    val expDate = cardResult?.expireDate.toString()
                    // The month is the part before the slash, run through toIntOrZero. A date with
                    // no slash sends month 0.
                    val expMonth = if (expDate.contains("/")) {
                        expDate.split("/").firstOrNull().orEmpty().toIntOrZero()
                    } else 0
                    val expYearDate = cardResult?.expireDate.toString()
                    val expYear = if (expYearDate.contains("/")) {
                        val chunks = expYearDate.split("/")
                        // accepts both four- and two-digit years
                        val formatter = DateTimeFormatter.ofPattern("[yyyy][yy]")
                        // The two-digit form uses the formatter's default base, so "08/27" gives
                        // 2027 and "08/2027" also gives 2027. A last chunk that matches neither
                        // pattern (for example "2" or "27x") or a first chunk outside 1–12 (0 or
                        // 13) gives year 0, like a date with no slash, instead of an exception.
                        try {
                            val year = Year.parse(chunks.lastOrNull().orEmpty(), formatter).value
                            // YearMonth.of is used only so that an out-of-range month throws. Its
                            // year is the parsed year unchanged.
                            YearMonth.of(year, chunks.firstOrNull().orEmpty().toIntOrZero()).year
                        } catch (e: DateTimeException) {
                            0
                        }
                    } else 0
                    // Month and year are passed as numbers; the number and CVV are passed as raw
                    // text to be encrypted.
                    securePaymentManager.encryptCard(
                        expMonth = expMonth,
                        expYear = expYear,
                        cardNumber = rawCardNum,
                        cvv = cardResult?.cvv.toString()
                    )
                }
                // Any state other than CardEncrypted leaves all four fields as "", which is what
                // gets stored.
                val encrypted = state as? SecurePaymentManager.SecurePaymentCardState.CardEncrypted
                val cardNumber = encrypted?.encryptedNumber ?: ""
                val expMonth = encrypted?.encryptedExpMonth ?: ""
                val expYear = encrypted?.encryptedExpYear ?: ""
                val securityCode = encrypted?.encryptedCvv ?: ""
                // Replaces any earlier payment data, including a saved payment's.
                paymentData = PaymentData.PaymentRequestParams(
                    cardNumber = cardNumber,
                    expiryMonth = expMonth,
                    expiryYear = expYear,
                    securityCode = securityCode
                )
            }

            PaymentMethodEnum.SavedPayment -> {
                // With the CVV flag on, only a CVV of 3 or 4 characters is encrypted, using
                // Adyen's CardEncrypter and a key read from a string resource. An exception from
                // the encrypter, a null CVV or another length all give "". Example: "12" gives "".
                val securityCode: String = run {
                    if (featureFlagRepository.isCvvRequired()) {
                        if (cVV != null && (cVV.length == 3 || cVV.length == 4)) {
                            runCatching {
                                val unencryptedCard = UnencryptedCard.Builder()
                                    .setCvc(cVV)
                                    .build()
                                CardEncrypter.encryptFields(
                                    unencryptedCard,
                                    securePaymentManager.resourceProvider.getString(R.string.adyen_cvv_encryption_key)
                                ).encryptedSecurityCode
                            }.getOrNull().orEmpty()
                        } else ""
                    } else {
                        // no CVV is sent when the flag does not require it
                        "frictionless"
                    }
                }
                // A saved payment sends the stored method's id in the card-number field, and its
                // expiry fields as stored, without encrypting them here.
                paymentData = PaymentData.PaymentRequestParams(
                    cardNumber = storedPayment?.storedPaymentMethod?.id ?: "",
                    expiryMonth = storedPayment?.storedPaymentMethod?.expMonth ?: "",
                    expiryYear = storedPayment?.storedPaymentMethod?.expYear ?: "",
                    securityCode = securityCode
                )
            }

            else -> {

            }
        }
    }


    /** The payment step opened on the session's checkout: the payment page is tracked with it. */
    fun checkOutSessionResponse(checkoutResponse: CheckoutResponse?) {
        // A null response tracks nothing.
        checkoutResponse?.let { trackCheckoutPaymentPageAnalytics(it) }
    }

    /**
     * Reloads the checkout into the session so the gift message (and the gift card rows) show what
     * the back end holds now; a failed load leaves the session as it was and reports the failure.
     */
    fun showGiftCardMessage() {
        coroutineScope.launch {
            // Uses getCheckoutData, not the confirmation call, and does not touch recommendations
            // or orderConfirmation.
            when (val result = checkoutRepository.getCheckoutData()) {
                is CheckoutResponseState.Success -> withContext(Dispatchers.Main) { checkoutSessionRepository.setCheckoutResponse(result.response) }
                is CheckoutResponseState.SessionExpired -> handleSessionExpired(result)
                is CheckoutResponseState.Failure -> mutableFailureMessage.postValue(result.message)
                is CheckoutResponseState.NetworkFailure ->
                    mutableFailureMessage.postValue(resourceProvider.getString(R.string.network_error_message))
            }
        }
    }

    /**
     * Sends the payment-page event to Accertify and then to analytics. The credit-card flag is
     * read when the coroutine runs, not when tracking was requested.
     */
    private fun trackCheckoutPaymentPageAnalytics(checkoutResponse: CheckoutResponse) {
        coroutineScope.launch {
            val isCreditCard =
                checkoutSessionRepository.selectedPaymentMethod.value == PaymentMethodEnum.CreditCard
            accertifyManager.savePlaceOrderPaymentPageEvent(
                checkoutResponse.shoppingCart,
                checkoutResponse.customer,
                checkoutResponse.orderSummary,
                isCreditCard
            )
            analyticsManager.trackPaymentEvent(
                checkoutResponse.customer?.entityid,
                checkoutResponse.cart?.cartId,
                if (checkoutResponse.customer?.email.isNullOrEmpty()) "guest" else "",
                checkoutResponse.customer?.firstName ?: "",
                checkoutResponse.customer?.lastName ?: "",
                checkoutResponse.customer?.email ?: checkoutResponse.shoppingCart?.shipping?.email
                ?: "",
                checkoutResponse.customer?.mobilePhone?.ifBlank { null } ?: checkoutResponse.shoppingCart?.shipping?.phone
                ?: "",
                checkoutResponse.customer?.billingAddress?.address1 ?: "",
                checkoutResponse.customer?.billingAddress?.address2 ?: "",
                checkoutResponse.customer?.billingAddress?.city ?: "",
                checkoutResponse.customer?.billingAddress?.state ?: "",
                checkoutResponse.customer?.billingAddress?.zip ?: "",
                checkoutResponse.customer?.billingAddress?.country ?: "",
                checkoutResponse.shoppingCart?.orderSummary?.orderTotal,
                "",
                checkoutResponse.orderSummary?.filterNotNull() ?: listOf(),
                checkoutResponse.shoppingCart?.orderSummary?.currency
            )
        }
    }

    /**
     * A card marked save-for-later takes priority. Otherwise a selected saved payment uses the
     * saved tender, and with neither, the request carries no option.
     */
    private fun getSavePaymentOption(): SavePaymentRequestOption? {
        return when {
            this.checkoutSessionRepository.creditCard?.saveForLater == true -> SavePaymentRequestOption.SaveForLater

            isSavedPaymentSelected() -> SavePaymentRequestOption.UseSavedTender

            else -> null
        }
    }

    /**
     * Re-derives each reward's and offer's applied flag from the applied promo codes, ignoring the
     * state it arrived with. Only authenticated users with the easy-rewards flag on are processed.
     */
    fun updateScoreCardStates(
        scoreCardRewards: List<CheckoutRewardState>,
        scoreCardOffers: List<CheckoutOfferState>,
        appliedPromos: List<OrderSummaryModel>?
    ) {
        if (isAuthenticatedAndFeatureEnabled().not()) return

        val updatedAvailableRewardsList: List<CheckoutRewardState> =
            scoreCardRewards.map { rewardState: CheckoutRewardState ->
                val reward = when (rewardState) {
                    is CheckoutRewardState.Applied -> rewardState.reward
                    is CheckoutRewardState.Available -> rewardState.reward
                }
                // A promo with no code compares as "". A reward whose certificate code is ""
                // therefore counts as applied when such a promo exists, and a null promo list
                // marks every reward as Available.
                val isApplied: Boolean = appliedPromos?.any {
                    reward.onlineCertificateCode == (it.promoCode ?: "")
                } ?: false

                if (isApplied) CheckoutRewardState.Applied(reward) else CheckoutRewardState.Available(
                    reward
                )
            }

        val updatedAvailableOffersList: List<CheckoutOfferState> =
            scoreCardOffers.map { offerState: CheckoutOfferState ->
                val offer = when (offerState) {
                    is CheckoutOfferState.Applied -> offerState.offer
                    is CheckoutOfferState.Available -> offerState.offer
                }
                // Offers match on rewardCertificateCode, whereas rewards match on
                // onlineCertificateCode.
                val isApplied: Boolean = appliedPromos?.any {
                    offer.rewardCertificateCode == (it.promoCode ?: "")
                } ?: false

                if (isApplied) CheckoutOfferState.Applied(offer) else CheckoutOfferState.Available(
                    offer
                )
            }

        // With no rewards and no offers, NoRewardsAvailable is posted. Otherwise the recomputed
        // lists go to the account repository, and the status is not updated here.
        if (updatedAvailableRewardsList.isEmpty() && updatedAvailableOffersList.isEmpty()) {
            _scoreCardRewardsStatus.postValue(ScoreCardRewardsStatus.NoRewardsAvailable)
        } else {
            coroutineScope.launch {
                accountRepository.setScorecardRewardsAppliedOnOrder(
                    checkoutRewardsList = updatedAvailableRewardsList,
                    checkoutOffersList = updatedAvailableOffersList
                )
            }
        }
    }


    /**
     * Returns true when saved payments are allowed and one exists. Otherwise it returns the
     * card-save flag. Example: with the saved-payment flag on but no saved payment, and card save
     * off, it returns false.
     */
    fun isCardSaveEnabled(): Boolean {
        val cardSave = featureFlagRepository.isCardSaveAllowed()
        val saveFlag = featureFlagRepository.isSavedPaymentAllowed()
        val hasSavedPayment =
            this.checkoutSessionRepository.savedPaymentState is SavedPaymentState.HasSavedPayment

        return if (saveFlag && hasSavedPayment) {
            true
        } else cardSave
    }

    /**
     * Applies a promo code to the session cart and handles the result on the main thread. The cart
     * id goes through toString(), so a null id is sent as "null".
     */
    fun applyScorecardReward(selectedRewardModel: Any, promoCode: String) {
        coroutineScope.launch {
            val result: ApplyPromoResponseState =
                checkoutRepository.applyPromo(cartId = checkoutSessionRepository.cartId.value.toString(), promo = promoCode)
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApplyPromoResponseState.Success -> {
                        // The applied code is published before the confirmation reload, and the
                        // reload then runs inside this main-thread block.
                        _promoCodeApplied.value = promoCode
                        this@PlaceOrderViewModel.getOrderConfirmation()
                    }

                    is ApplyPromoResponseState.SessionExpired -> {
                        // Expiry here sets sessionState instead of going through
                        // handleSessionExpired.
                        this@PlaceOrderViewModel._sessionState.value =
                            SessionStatus.Expired(result.message)
                    }

                    is ApplyPromoResponseState.Failure -> {
                        // Failure and NetworkFailure both show the result's message as plain text.
                        this@PlaceOrderViewModel.mutableFailureMessage.value = result.message
                    }

                    is ApplyPromoResponseState.NetworkFailure -> {
                        this@PlaceOrderViewModel.mutableFailureMessage.value = result.message
                    }

                    is ApplyPromoResponseState.PromoFailure -> {
                        // Every promo-specific rejection from here to the end maps to the same
                        // ShowErrorAlert carrying the server's message.
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.MaxOfferReached -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.EmailFound -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.EmailMatch -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.LoyaltyIdMatch -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.LoyaltyIdFound -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.CouponAlreadyUsed -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.DuplicateCombinedPromoCode -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.InvalidPromoCode -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.MembershipRequired -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.InvalidPromoTypeToApply -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.OfferAlreadyApplied -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.OfferUnavailable -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is ApplyPromoResponseState.V9610 -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }
                }
            }
        }
    }

    /**
     * StateFlow accepts writes from any thread, so both the IO and main paths call this directly.
     */
    internal fun setPaymentEnabled(isEnabled: Boolean) {
        _submitEnabled.value = isEnabled
    }

    /**
     * Removes a promo code from the session cart. A successful removal reloads the checkout and
     * then re-reads scorecard rewards, so their applied flags follow the remaining codes.
     */
    fun deletePromoCode(promoCode: String?) {
        coroutineScope.launch {
            val result = checkoutRepository.deletePromo(
                cartId = checkoutSessionRepository.cartId.value.toString(),
                promoCode = promoCode
            )
            withContext(Dispatchers.Main) {
                when (result) {
                    is DeletePromoState.Success -> {
                        this@PlaceOrderViewModel.getOrderConfirmation()
                        // Launches its own collection, which reads the session's promo codes when
                        // each rewards result arrives.
                        getMyScoreCardRewards()
                    }

                    is DeletePromoState.SessionExpired -> {
                        // As with applying a promo, expiry sets sessionState.
                        this@PlaceOrderViewModel._sessionState.value =
                            SessionStatus.Expired(result.message)
                    }

                    is DeletePromoState.Failure -> {
                        this@PlaceOrderViewModel.mutableFailureMessage.value = result.message
                    }

                    is DeletePromoState.NetworkFailure -> {
                        this@PlaceOrderViewModel.mutableFailureMessage.value = result.message
                    }

                    is DeletePromoState.PromoFailure -> {
                        // All rejection states from here on show the same error alert with the
                        // server's message.
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.MaxOfferReached -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.EmailFound -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.EmailMatch -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.LoyaltyIdMatch -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.LoyaltyIdFound -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.CouponAlreadyUsed -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.DuplicateCombinedPromoCode -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.InvalidPromoCode -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.MembershipRequired -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.InvalidPromoTypeToApply -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.OfferAlreadyApplied -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.OfferUnavailable -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }

                    is DeletePromoState.V9610 -> {
                        this@PlaceOrderViewModel.mutableErrorAlert.value =
                            OfferNavEvent.ShowErrorAlert(result.message)
                    }
                }
            }
        }
    }

    /**
     * Collects the scorecard rewards flow on the IO scope and recomputes the applied states for
     * every emission until the flow ends or the scope is cancelled. A null flow collects nothing.
     */
    fun getMyScoreCardRewards() {
        coroutineScope.launch {
            this@PlaceOrderViewModel.accountRepository.getMyScorecardRewards()?.collect { result ->
                val rewardsState = result.data
                // Missing rewards or offers are treated as empty lists, so two empty lists lead to
                // NoRewardsAvailable.
                updateScoreCardStates(
                    scoreCardRewards = rewardsState?.rewards ?: listOf(),
                    scoreCardOffers = rewardsState?.offers ?: listOf(),
                    appliedPromos = checkoutSessionRepository.getPromoCodes()
                )
            }
        }
    }

    /**
     * Reloads the confirmation off the main thread, outside any payment flow.
     */
    fun completeOrderConfirmation() {
        coroutineScope.launch {
            getOrderConfirmation()
        }
    }

    fun getPlaceOrderLabel(): String {
        // The label follows isCardSaveEnabled: the pay-and-save text when saving applies, and the
        // plain pay text otherwise.
        val resourceInt: Int = if (isCardSaveEnabled()) {
            R.string.placeorder_orderpayandsave
        } else {
            R.string.placeorder_pay
        }
        return resourceProvider.getString(resourceInt)
    }

    fun generateTransactionIdAndSendLogs() {
        // A fresh random UUID is made on each call.
        val newTransactionId: String = UUID.randomUUID().toString()
        // postValue applies later on the main thread, so the Accertify call below uses the local
        // value, not transactionId.value.
        _transactionId.postValue(newTransactionId)

        coroutineScope.launch {
            // The shopping cart and customer are read from the session's current checkout response
            // and may be null.
            accertifyManager.savePlaceOrderComplete(
                transactionId = newTransactionId,
                shoppingCart = checkoutSessionRepository.checkoutResponse.value?.shoppingCart,
                customer = checkoutSessionRepository.checkoutResponse.value?.customer
            )
        }
    }

    /**
     * Fetches a promo description and posts every outcome as a checkoutEvent. Failure and
     * NetworkFailure both become ShowPromoError with the server message.
     */
    fun getPromoDescription(promoID: String) {
        coroutineScope.launch {
            val promoResult = checkoutRepository.getPromoDescription(promoCode = promoID)
            when (promoResult) {
                is CheckoutPromoDescriptionState.Success -> {
                    _checkoutEvent.postValue(
                        PlaceOrderEvent.ShowPromoDialog(
                            promoDescription = promoResult.description,
                            promoId = promoID
                        )
                    )
                }

                is CheckoutPromoDescriptionState.SessionExpired -> {
                    _checkoutEvent.postValue(PlaceOrderEvent.CartExpired)
                }

                is CheckoutPromoDescriptionState.Failure -> {
                    _checkoutEvent.postValue(
                        PlaceOrderEvent.ShowPromoError(
                            promoId = promoID,
                            message = promoResult.message
                        )
                    )
                }

                is CheckoutPromoDescriptionState.NetworkFailure -> {
                    _checkoutEvent.postValue(
                        PlaceOrderEvent.ShowPromoError(
                            promoId = promoID,
                            message = promoResult.message
                        )
                    )
                }
            }
        }
    }

    fun getAvailableRewardsList(): List<Reward> {
        // Reads the current value directly, so a status posted but not yet applied is not seen.
        // Any other state, or null, gives an empty list.
        val currentState = scoreCardRewardsStatus.value
        return when (currentState) {
            is ScoreCardRewardsStatus.HasRewardsAvailable -> {
                currentState.availableRewards
            }

            else -> {
                emptyList()
            }
        }
    }

    fun getRewardsAllList(): List<Reward> {

        // Same rule as getAvailableRewardsList, but returns the full reward list.
        val currentState = scoreCardRewardsStatus.value
        return when (currentState) {
            is ScoreCardRewardsStatus.HasRewardsAvailable -> {
                currentState.allRewards

            }

            else -> {
                emptyList()
            }
        }
    }

    /**
     * Reports the expiry to performance monitoring, then tells the screen how to return to the
     * cart.
     */
    private fun handleSessionExpired(sessionExpired: CheckoutResponseState.SessionExpired) {
        // Each expiry kind is reported under its own status code, as listed.
        val statusCode = when (sessionExpired.state) {
            SessionExpireState.CheckoutKeyExpired -> 426
            SessionExpireState.CheckoutProcessExpired -> 422
        }
        val event = CustomPerformanceMonitorEvent.PerformanceEvent(
            "CheckoutApi",
            statusCode,
            errorMessage = sessionExpired.message
        )
        // The event is named "Return To Cart" and carries the API name, the status code and the
        // server message.
        performanceMonitor.reportCustomEvent("Return To Cart", event)

        // A checkout-key expiry returns silently. A process expiry shows an alert with the
        // message, or "" when the message is null.
        val returnToCartState = when (sessionExpired.state) {
            is SessionExpireState.CheckoutKeyExpired -> ReturnToCartState.ReturnToCart
            is SessionExpireState.CheckoutProcessExpired -> ReturnToCartState.ShowErrorAlert(sessionExpired.message.orEmpty())
        }
        _returnToCartState.postValue(returnToCartState)
    }

    /**
     * Finds the first summary row of type ESTIMATED_TOTAL, strips the dollar sign and parses the
     * rest as a number.
     */
    internal fun isEstimatedTotalZero(): Boolean {
        val display =
            checkoutSessionRepository.checkoutResponseView.value?.orderSummary
                ?.firstOrNull { it?.type == "ESTIMATED_TOTAL" }
                ?.displayAmount
                ?.stripDollar()
                ?.toDoubleOrNull()

        // Only a parsed value of zero or less counts. Example: "$0.00" gives true, "$12.50" gives
        // false, and a missing row or text that still does not parse also gives false.
        return display != null && display <= 0.0
    }

    /** What the payment-required error asks for. */
    fun getValidationMessage(): String = resourceProvider.getString(R.string.emptyPaymentInformation)

    /** The saved card's expiry month has passed, so its expiry is shown in place of the card. */
    fun isExpiryDisplayed(): Boolean =
        (checkoutSessionRepository.savedPaymentState as? SavedPaymentState.HasSavedPayment)?.data?.let { card ->
            val year = card.expirationYear
            val month = card.expirationMonth
            // The month must be in 1..12 before YearMonth.of, which throws otherwise. isBefore is
            // strict, so a card expiring this month is not flagged, while one that expired last
            // month is.
            year != null && month != null && month in 1..12 && YearMonth.of(year, month).isBefore(YearMonth.now())
        } == true

    /** The number of the order being placed, shown under the screen's title. */
    val orderNumber: StateFlow<String> get() = checkoutSessionRepository.orderId

    /** The addresses a PayPal payment's order summary was last recorded for. */
    private var payPalSummaryFor: Pair<AddressRequest?, AddressRequest?>? = null

    /** The items of the order summary a PayPal payment is made for. */
    var payPalOrderItems: List<OrderSummaryModel> = emptyList()
        private set

    /**
     * Taken from the session's PayPal request, so it is null when no PayPal request exists.
     */
    fun getDeliveryAddress(): AddressRequest? = checkoutSessionRepository.payPalPaymentRequest?.shippingAddress

    fun getBillingAddress(): AddressRequest? = checkoutSessionRepository.payPalPaymentRequest?.billingAddress

    /** PayPal is the chosen method and its summary was not recorded for the wallet's current addresses. */
    fun isPayPalRequired(): Boolean =
        checkoutSessionRepository.selectedPaymentMethod.value == PaymentMethodEnum.Paypal &&
            payPalSummaryFor != (getDeliveryAddress() to getBillingAddress())

    /** Records the addresses and items the PayPal payment's order summary shows. */
    fun updateOrderSummary(deliveryAddress: AddressRequest?, billingAddress: AddressRequest?, orderItems: List<OrderSummaryModel>) {
        // The pair recorded here is compared by isPayPalRequired with the wallet's current
        // addresses. Recording the same pair again makes PayPal no longer required.
        payPalSummaryFor = deliveryAddress to billingAddress
        payPalOrderItems = orderItems
    }

    /** The card payment in progress (card fields, cart, save option), read again when a 3-DS fingerprint returns. */
    fun paymentContext(): PaymentRequest =
        buildPaymentRequest(paymentData as? PaymentData.PaymentRequestParams, checkoutSessionRepository.cartId.value, getSavePaymentOption())

    /** Sends a card payment that already carries its 3-DS fingerprint. */
    fun processPaymentRequestWithParams(paymentRequest: PaymentRequest) = processPayment(paymentRequest)

    /**
     * In withFingerprint, the fallback to context applies only to null fields. An empty string in
     * params replaces the context value, and null params keep all four card fields from context.
     */
    companion object {
        /** The payment of [context] with [fingerprint] attached; the card fields of [params] when there are any. */
        fun withFingerprint(
            params: PaymentData.PaymentRequestParams?,
            fingerprint: String,
            context: PaymentRequest
        ): PaymentRequest = context.copy(
            encryptedCardNumber = params?.cardNumber ?: context.encryptedCardNumber,
            encryptedSecurityCode = params?.securityCode ?: context.encryptedSecurityCode,
            encryptedExpiryMonth = params?.expiryMonth ?: context.encryptedExpiryMonth,
            encryptedExpiryYear = params?.expiryYear ?: context.encryptedExpiryYear,
            threeDSFingerprint = fingerprint
        )
    }
}
