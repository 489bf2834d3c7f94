/*
 * Drives the place-order step of checkout: it maps each checkout response held by the session
 * repository into an order-summary state, applies and removes promo codes and ScoreCard
 * certificates, and submits the order with an entered card, the payment-sheet card, PayPal or a
 * saved card. Network calls run in checkoutScope, a supervisor scope on the injected IO dispatcher
 * that onCleared cancels, and results reach the screen through LiveData posts and the loading
 * StateFlow. Promo and reward changes store the new response in checkoutSessionRepository and
 * clear its cached estimated points, so the next getOrderSummaryState run fetches them again. The
 * ScoreCard status LiveData is both read by getAvailableRewards and getAvailableOffers and
 * rewritten by updateScorecardRewardsAppliedOnOrder, so getMyScoreCardRewards has to fill it
 * before applied markers can be recomputed after a code change.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.event.EventWrapper
import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.engagement.EngagementManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.database.db.AppDatabase
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil
import com.landelin.moderncart.utils.ModernCartAnalyticsUtil
import com.landelin.moderncart.utils.ModernEstimatedPointsUtil
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.Reward
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.enums.CheckoutError
import com.landelin.repositories.checkout.model.domain.AddressDetail
import com.landelin.repositories.checkout.model.domain.CheckoutAddresses
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.GiftingModel
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.repositories.checkout.model.domain.PricingModel
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressDetail
import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.repositories.checkout.model.domain.SessionExpireState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState
import com.landelin.repositories.model.myscorecardrewards.ScoreCardRewardsStatus
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository
import com.landelin.repositories.modernloyalty.repository.ModernEstimatedPointsRepository
import com.landelin.repositories.networkinfo.repository.NetworkInfoRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreNameUseCase
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModernPlaceOrderViewModel @Inject constructor(
    val networkInfoRepository: NetworkInfoRepository,
    private val checkoutRepository: ModernCheckoutRepository,
    securePaymentManager: SecurePaymentManager,
    private val resourceProvider: ResourceProvider,
    private val checkoutSessionRepository: ModernCheckoutSessionRepository,
    private val checkoutSessionUtil: ModernCheckoutSessionUtil,
    accertifyManager: AccertifyManager,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val loyaltyRepository: ModernEstimatedPointsRepository,
    private val accountRepository: AccountRepository,
    private val analyticsManager: AnalyticsManager,
    val datastoreManager: DatastoreManager,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val featureFlagRepository: FeatureFlagRepository,
    appDatabase: AppDatabase,
    private val paymentsRepository: PaymentsRepository,
    private val storeRepository: StoreRepository,
    private val authenticationRepository: AuthenticationRepository,
    val threeDSPaymentProvider: ThreeDSPaymentProvider,
    private val engagementManager: EngagementManager,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    internal val storeNameUseCase: StoreNameUseCase,
    /** The payment the shared payment sheets chose (card entered, saved card, PayPal) and the gift cards on the checkout. */
    private val paymentSession: CheckoutSessionRepository
) : BaseViewModel() {

    /**
     * A SupervisorJob keeps one failed launch, such as a promo call that throws, from cancelling
     * the other coroutines started in checkoutScope.
     */
    private val checkoutJob = SupervisorJob()
    private val checkoutScope = CoroutineScope(ioDispatcher + checkoutJob)

    /**
     * Cancelling the job here stops any promo, reward or place-order call still running once the
     * screen's ViewModel is discarded, so no LiveData is posted after that.
     */
    override fun onCleared() {
        super.onCleared()
        checkoutJob.cancel()
    }

    /**
     * Holds failure text from the server, the network message or the payment and 3-D Secure
     * messages in the companion; errorMessageLiveData is the same MutableLiveData instance, not a
     * read-only view.
     */
    val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData = errorMessage

    val pendingCheckoutState = MutableLiveData<ModernPendingCheckoutState>()

    /** Emits [ReturnToCartState] when the Checkout API returns SessionExpired. */
    val returnToCartState = MutableLiveData<ReturnToCartState>()
    /**
     * Same instance as returnToCartState, so a post to either reaches observers of both.
     */
    val returnToCartStateLiveData = returnToCartState

    /**
     * Receives Placing when placeOrder starts, Placed with the order number on success, and Failed
     * with a message for refused, failed or authorization-required payments.
     */
    val orderPlacementState = MutableLiveData<ModernOrderPlacementState>()

    val orderSummaryState = MutableLiveData<ModernOrderPlacementOrderSummaryState>()

    /**
     * Each checkout response emitted by the session repository first stores its order id (empty
     * string when null) as the order number, then is turned into the summary state; asLiveData
     * collects only while this LiveData has active observers, so the mapping and its network
     * lookups run only while the screen observes it.
     */
    val orderPlacementOrderSummaryState: LiveData<ModernOrderPlacementOrderSummaryState> =
        checkoutSessionRepository.checkoutResponseLive.asFlow()
            .map {
                val orderNumber = it.orderId.orEmpty()
                checkoutSessionRepository.orderNumberState.value = orderNumber
                getOrderSummaryState(it)
            }
            .asLiveData()



    private val promoCodeMessage = MutableLiveData<String>()
    val promoCodeMessageLiveData = promoCodeMessage

    val scoreCardRewardsStatus = MutableLiveData<ScoreCardRewardsStatus>()
    val scoreCardRewardsStatusLiveData  = scoreCardRewardsStatus

    /**
     * The cast exposes a read-only type but is the same MutableStateFlow object; only this class
     * sets it, true while placing and false once a result or a missing payment is known.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading as StateFlow<Boolean>

    /**
     * These four LiveData are collected on the IO dispatcher straight from the session
     * repository's flows, with no mapping in this class.
     */
    val checkoutResponseState = checkoutSessionRepository.contactInformationStateFlow.asLiveData(ioDispatcher)

    val promoCodeState = checkoutSessionRepository.billingAddressStateFlow.asLiveData(ioDispatcher)

    val giftingState = checkoutSessionRepository.deliveryAddressStateFlow.asLiveData(ioDispatcher)

    val estimatedPointsState = checkoutSessionRepository.itemCountFlow.asLiveData(ioDispatcher)

    /**
     * After a successful applyScorecardReward this receives the item that was applied, whether a
     * Reward, an Offer or any other object.
     */
    val appliedReward: MutableLiveData<Any> = MutableLiveData<Any>()
    val appliedRewardLiveData = appliedReward


    /**
     * Builds the summary state in three stages: reuse or fetch estimated points and cache them,
     * make sure a saved-payment state exists and hand the payment session this checkout converted
     * by placedCheckout, then refresh the address sections from the session util flags before
     * assembling OnOrderSummaryReady. Clearing estimatedPoints elsewhere is what forces a new
     * loyalty lookup here.
     */
    private suspend fun getOrderSummaryState(checkoutResponseModel: ModernCheckoutResponseModel): ModernOrderPlacementOrderSummaryState {

        // A cached value wins; the loyalty repository is only asked when the cache is null, using
        // the response's store, shopper, cart and pricing.
        val estimatedPoints = checkoutSessionRepository.estimatedPoints
            ?: loyaltyRepository.getEstimatedPoints(
                shouldShow = true,
                cartType = checkoutResponseModel.store,
                shopperData = checkoutResponseModel.shopper,
                cartData = checkoutResponseModel.cart,
                pricingData = checkoutResponseModel.pricing
            )
        checkoutSessionRepository.estimatedPoints = estimatedPoints
        // Kept once set, so only the first summary fetches it; the lookup uses the checkout total,
        // or 0.0 when pricing or its total is null.
        paymentSession.savedPaymentState = paymentSession.savedPaymentState
            ?: paymentsRepository.getSavedPaymentState(checkoutResponseModel.pricing?.total ?: 0.0, false)
        // The shared payment sheets pay the checkout the payment session holds (PayPal for its total).
        withContext(Dispatchers.Main) { paymentSession.setCheckoutResponse(placedCheckout(checkoutResponseModel, null)) }

        val shouldShowShipping = checkoutSessionUtil.isShippingRequired
        val shouldShowBilling = checkoutSessionUtil.isBillingRequired
        val shouldShowGifting = checkoutSessionUtil.isGifting
        // Which address sections are refreshed follows the shipping, billing and gifting flags of
        // the session util at the time of this emission.
        checkoutSessionRepository.refreshAddresses(shouldShowShipping, shouldShowBilling, shouldShowGifting)

        // The promo code shown is the one firstSummaryCode picks from the summary rows, and the
        // same rows are then merged with the estimated points.
        val promoCode = ModernCheckoutSessionRepository.firstSummaryCode(checkoutResponseModel.orderSummary)
        val orderSummarySections = ModernEstimatedPointsUtil.withEstimatedPoints(estimatedPoints, checkoutResponseModel.orderSummary)
        val estimatedPointsDisplayState = EstimatedPointsDisplayState.fromEstimatedPoints(estimatedPoints)
        val proxyPickup = checkoutResponseModel.proxyPickUp
        val orderPlacementModel = ModernOrderPlacementOrderSummaryState.OnOrderSummaryReady(
            estimatedPointsDisplayState,
            promoCode,
            orderSummarySections,
            if (proxyPickup != null ) ProxyPickUpModel(proxyPickup.email, proxyPickup.firstName, proxyPickup.lastName) else null,
            giftingModel = checkoutResponseModel.gift,
            checkoutResponse = checkoutResponseModel
        )
        return orderPlacementModel
    }

    /**
     * Reads only the first emission of the loyalty info; a null value counts as not gold.
     */
    private suspend fun getUserIsGoldMember(): Boolean {
        return datastoreManager.getLoyaltyAndPointInfo().first()?.isGoldOrPlusMember ?: false
    }

    /**
     * Two exhaustive when expressions split one expiry into a report and a screen action, so a new
     * SessionExpireState case must be handled in both for the code to compile. Key expiry sends
     * the shopper back to the cart; process expiry shows an alert with the server's message.
     */
    private fun handleSessionExpired(sessionExpired: ModernCheckoutResponseState.SessionExpired) {
        val errorCode = when (sessionExpired.sessionExpireState) {
            SessionExpireState.CheckoutKeyExpired -> CheckoutError.CHECKOUT_KEY_EXPIRE_ERROR.getErrorString()
            SessionExpireState.CheckoutProcessExpired -> CheckoutError.CHECKOUT_PROCESS_ERROR.getErrorString()
        }
        val event = CustomPerformanceMonitorEvent.PerformanceEvent(
            vendorName = "CheckoutApi",
            responseMessage = errorCode,
            errorMessage = sessionExpired.sessionExpireMessage
            )
        // Reported under the event name "Return To Cart" with vendor CheckoutApi, the error string
        // and the server's expiry message.
        performanceMonitor.reportCustomEvent("Return To Cart", event)
        val state = when (sessionExpired.sessionExpireState) {
            is SessionExpireState.CheckoutKeyExpired -> ReturnToCartState.ReturnToCart
            is SessionExpireState.CheckoutProcessExpired -> ReturnToCartState.ShowErrorAlert(sessionExpired.sessionExpireMessage)
        }
        // postValue is used because this runs on the IO dispatcher inside checkoutScope.
        returnToCartState.postValue(state)
    }

    /**
     * Sends the code as a promo code; on success the new response replaces the session's one,
     * applied markers are recomputed against its summary, analytics are tracked by item type and
     * the item is posted to appliedReward. Failures post a message and expiry goes through
     * handleSessionExpired.
     */
    fun applyScorecardReward(item: Any, promoCode: String) {
        checkoutScope.launch {
            val result = checkoutRepository.addPromoCode(promoCode)
            when (result) {
                is ModernCheckoutResponseState.Success -> {
                    // Clearing the cached points before storing the response makes the next
                    // summary build fetch points that reflect the new discount.
                    checkoutSessionRepository.estimatedPoints = null
                    checkoutSessionRepository.setCheckoutResponse(result.data)
                    // Rewards and offers come from the current status LiveData; if it does not
                    // hold HasRewardsAvailable both lists are empty and, with rewards enabled,
                    // NoRewardsAvailable is posted.
                    updateScorecardRewardsAppliedOnOrder(
                        scoreCardOffers = getAvailableOffers(),
                        scoreCardRewards = getAvailableRewards(),
                        orderSummary = result.data.orderSummary
                    )
                    // Rewards track SC_Reward_Applied, offers track one of two events by gold
                    // membership, other items track nothing; every branch posts the item.
                    when (item) {
                        is Reward -> {
                            analyticsManager.trackEvent("SC_Reward_Applied")
                            appliedRewardLiveData.postValue(item)
                        }
                        is Offer -> {
                            // Suspends for the datastore read, so the analytics event and the post
                            // both follow it.
                            if (getUserIsGoldMember())
                                analyticsManager.trackEvent("PYPD_Reward_Applied")
                            else
                                analyticsManager.trackEvent("PYPD_NonGold_Reward_Applied")

                            appliedRewardLiveData.postValue(item)
                        }
                        else -> {
                            appliedRewardLiveData.postValue(item)
                        }
                    }
                }

                is ModernCheckoutResponseState.SessionExpired -> {
                    handleSessionExpired(result)
                }

                is ModernCheckoutResponseState.Failure -> {
                    // The server's own message is shown as it stands.
                    errorMessage.postValue(result.errorMessage)
                }

                is ModernCheckoutResponseState.NetworkFailure -> {
                    // Network failures post the fixed message from the companion, not a server
                    // message.
                    errorMessage.postValue(NETWORK_FAILURE_ERROR_MESSAGE)
                }

            }
        }
    }

    /**
     * A null code is sent as an empty string; on success the server's message, or an empty string,
     * is posted before the response is stored and the applied markers recomputed.
     */
    fun deletePromoCode(promoCode: String?) {
        checkoutScope.launch {
            val result = checkoutRepository.removePromoCode(promoCode.orEmpty())
            when (result) {
                is ModernCheckoutResponseState.Success -> {
                    checkoutSessionRepository.estimatedPoints = null
                    promoCodeMessage.postValue(result.data.message ?: "")
                    checkoutSessionRepository.setCheckoutResponse(result.data)
                    updateScorecardRewardsAppliedOnOrder(
                        scoreCardOffers = getAvailableOffers(),
                        scoreCardRewards = getAvailableRewards(),
                        orderSummary = result.data.orderSummary
                    )
                }

                is ModernCheckoutResponseState.SessionExpired -> {
                    handleSessionExpired(result)
                }

                is ModernCheckoutResponseState.Failure -> {
                    errorMessage.postValue(result.errorMessage)
                }

                is ModernCheckoutResponseState.NetworkFailure -> {
                    errorMessage.postValue(NETWORK_FAILURE_ERROR_MESSAGE)
                }

            }
        }
    }

    fun getMyScoreCardRewards() {
        checkoutScope.launch {
            val scoreCardRewardsStatus = accountRepository.getScoreCardRewardsStatus()
            if (scoreCardRewardsStatus is ScoreCardRewardsStatus.HasRewardsAvailable) {
                // Marks are matched against the summary of the current checkout; if no checkout is
                // loaded yet the summary is null and every reward and offer is treated as
                // available.
                val orderItems = checkoutSessionRepository.checkoutResponseLive.value?.orderSummary
                updateScorecardRewardsAppliedOnOrder(
                    scoreCardOffers = scoreCardRewardsStatus.scoreCardOffers,
                    scoreCardRewards = scoreCardRewardsStatus.scoreCardRewards,
                    orderSummary = orderItems
                )
            } else {
                // When rewards are disabled or the user is logged out nothing is posted, so the
                // previous status stays as it was.
                if (isScoreCardRewardsEnabled())
                    this@ModernPlaceOrderViewModel.scoreCardRewardsStatus.postValue(ScoreCardRewardsStatus.NoRewardsAvailable)
            }
        }
    }

    /**
     * let runs on the nullable value, so a null or NoRewardsAvailable status gives an empty list.
     */
    fun getAvailableRewards() =
       scoreCardRewardsStatusLiveData.value.let {
           if (it is ScoreCardRewardsStatus.HasRewardsAvailable) it.scoreCardRewards
            else emptyList()
        }

    fun getAvailableOffers() =
       scoreCardRewardsStatusLiveData.value.let {
           if (it is ScoreCardRewardsStatus.HasRewardsAvailable) it.scoreCardOffers
            else emptyList()
        }

    /**
     * Both the login check and the feature flag must pass; updateScorecardRewardsAppliedOnOrder
     * and getMyScoreCardRewards skip their posts otherwise.
     */
    fun isScoreCardRewardsEnabled() = authenticationRepository.isUserLoggedIn() && featureFlagRepository.isScoreCardRewardsEnabled()


    fun trackCheckoutPaymentPageAnalytics(checkoutResponse: ModernCheckoutResponseModel?) {
        checkoutScope.launch {
            // Waits for the first shopper id before building the CheckoutPayment state data from
            // the given response, which may be null.
            val shopperId = datastoreManager.getShopperId().first()
            analyticsManager.trackStateWithData(
                "CheckoutPayment",
                ModernCartAnalyticsUtil.buildCheckoutAnalytics(checkoutResponse, shopperId)
            )
        }
    }


    /**
     * Rebuilds each reward and offer as Applied or Available by whether its certificate code
     * equals a promo code in the order summary, whatever state it had before. Example: a reward
     * with code ABC and a summary row with promoCode ABC becomes Applied; with no such row it
     * becomes Available. Nothing happens when rewards are disabled.
     */
    fun updateScorecardRewardsAppliedOnOrder(
        scoreCardRewards: List<CheckoutRewardState>,
        scoreCardOffers: List<CheckoutOfferState>,
        orderSummary: List<ModernOrderSummaryModel>?
    ) {
        if (isScoreCardRewardsEnabled()) {
            // Mark each score card reward as applied when its code appears in the order summary
            val updatedRewards = scoreCardRewards.map { reward ->
                val rewardState = when (reward) {
                    is CheckoutRewardState.Applied -> reward.rewardState
                    is CheckoutRewardState.Available -> reward.rewardState
                }
                // A null row promo code compares as an empty string, and == true turns a null
                // summary into false, so a missing summary leaves the item available.
                val isApplied = orderSummary?.any {
                    rewardState.onlineCertificateCode == it.promoCode.orEmpty()
                } == true
                if (isApplied) CheckoutRewardState.Applied(rewardState) else CheckoutRewardState.Available(
                    rewardState
                )
            }

            // Mark each score card offer as applied when its code appears in the order summary
            val updatedOffers = scoreCardOffers.map { offer ->
                val offerState = when (offer) {
                    is CheckoutOfferState.Applied -> offer.offerState
                    is CheckoutOfferState.Available -> offer.offerState
                }
                // Offers match on rewardCertificateCode, while rewards above match on
                // onlineCertificateCode.
                val isApplied = orderSummary?.any {
                    offerState.rewardCertificateCode == it.promoCode.orEmpty()
                } == true
                if (isApplied) CheckoutOfferState.Applied(offerState) else CheckoutOfferState.Available(
                    offerState
                )
            }

            // With both lists empty NoRewardsAvailable is posted at once; otherwise the post waits
            // in a new coroutine for the gold flag, so the status changes after this method has
            // returned.
            if (updatedRewards.isEmpty() && updatedOffers.isEmpty()) {
                scoreCardRewardsStatus.postValue(ScoreCardRewardsStatus.NoRewardsAvailable)
            } else {
                checkoutScope.launch {
                    val isGold = getUserIsGoldMember()
                    scoreCardRewardsStatus.postValue(
                        ScoreCardRewardsStatus.HasRewardsAvailable(
                            updatedRewards,
                            updatedOffers,
                            isGold
                        )
                    )
                }
            }
        }
    }

    /** Analytics of the place-order screen (the feedback button tracks through it). */
    val analytics: AnalyticsManager get() = analyticsManager

    /** Promotion texts (long descriptions) come from the checkout repository. */
    val promoRepository: ModernCheckoutRepository get() = checkoutRepository

    /** True once an order was placed: the screen shows its success row. */
    val orderPlacedEvent = MutableLiveData<EventWrapper<Boolean>>()

    /** Loading of the placing step: false resets the button and the overlay. */
    val placeOrderLoadingEvent = MutableLiveData<EventWrapper<Boolean>>()

    /** Navigation codes of the place-order screen (7 promotions, 10 back to the first checkout step, ...). */
    val navigationEvent = MutableLiveData<Int?>()

    /** A reward or offer chosen in the ScoreCard list is applied by its certificate code. */
    fun applyCertificate(item: Any, onlineCertificateCode: String) = applyScorecardReward(item, onlineCertificateCode)

    /** Items removable on this screen are the applied codes (promotions, certificates). */
    fun deleteItem(itemId: String) = deletePromoCode(itemId)

    /** The store and delivery method the summary was last refreshed for. */
    private var summaryRefreshedFor: Pair<String?, String?>? = null

    /**
     * The pickup store is the store field of the current checkout, null before any checkout is
     * loaded.
     */
    fun getPickupStoreId(): String? = checkoutSessionRepository.checkoutResponseLive.value?.store

    fun getDeliveryMethodId(): String? = checkoutSessionUtil.shippingMethod

    /**
     * True until updateOrderSummary has recorded the current store and delivery method; the first
     * call is always true because summaryRefreshedFor starts null. Example: recorded ("12",
     * "ship") and now ("12", "pickup") gives true.
     */
    fun isSummaryRefreshNeeded(): Boolean = summaryRefreshedFor != (getPickupStoreId() to getDeliveryMethodId())

    /** Records what the summary shows and puts the delivery method under the toolbar title. */
    fun updateOrderSummary(storeId: String?, deliveryMethodId: String?, orderSummaryItems: List<*>) {
        summaryRefreshedFor = storeId to deliveryMethodId
        // Null or blank delivery methods leave the subtitle as it was.
        deliveryMethodId?.takeIf { it.isNotBlank() }?.let { checkoutSessionRepository.subTitleFlow.tryEmit(it) }
    }

    /** The order the last placeOrder put through (the confirmation reads it). */
    val placedOrder = MutableLiveData<com.landelin.repositories.account.networking.OrderDetailsDTO>()

    /**
     * Submits the checkout: with [enteredCard] that card pays, else the payment chosen on the
     * payment sheets (the card entered there, PayPal), else the shopper's saved card. Posts
     * placing, then placed with the order and navigation code 11 (confirmation, which reads the
     * placed checkout from the payment session); a refused card or other failure posts its message
     * to errorMessage, an expired session returns to the cart.
     */
    fun placeOrder(enteredCard: com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel? = null) {
        // Placing follows a fixed order: loading and Placing are posted, PayPal is handed off when
        // chosen and no card was passed, otherwise a card or saved-card request is built and
        // submitted, and each result resets loading and posts its outcome.
        checkoutScope.launch {
            mutableLoading.value = true
            placeOrderLoadingEvent.postValue(EventWrapper(true))
            orderPlacementState.postValue(ModernOrderPlacementState.Placing)
            val checkout = checkoutSessionRepository.checkoutResponseLive.value
            val method = paymentSession.selectedPaymentMethod.value
            // An entered card always takes precedence over a PayPal selection on the sheet.
            if (enteredCard == null && method == PaymentMethodEnum.Paypal) {
                payWithPayPal(checkout)
                return@launch
            }
            // The card kept in the payment session is used only while CreditCard is the selected
            // method.
            val card = enteredCard ?: paymentSession.creditCard?.takeIf { method == PaymentMethodEnum.CreditCard }
            val request = if (card != null) {
                // The cardholder name comes from the billing address, falling back to the shared
                // shipping-billing address, as first and last name joined by a space; with neither
                // it is empty.
                val billing = checkout?.addresses?.billingAddress ?: checkout?.addresses?.shippingBillingAddress
                // Expiry splits on the slash and trims each part: "08 / 27" gives "08" and "27",
                // while "0827" gives "0827" and an empty year.
                val (month, year) = card.expireDate.split("/").let { it.getOrElse(0) { "" }.trim() to it.getOrElse(1) { "" }.trim() }
                com.landelin.repositories.moderncheckout.model.dto.ModernSubmitOrderRequestDTO(
                    card = com.landelin.repositories.moderncheckout.model.dto.ModernSubmitCardDTO(
                        card.cardNumber.filter { it.isDigit() }, month, year, card.cvv,
                        listOfNotNull(billing?.firstName, billing?.lastName).joinToString(" ").trim()
                    )
                )
            } else {
                // Without a usable card the saved payment is looked up for the checkout total;
                // anything other than HasSavedPayment with a non-null id leaves the request null.
                val saved = paymentsRepository.getSavedPaymentState(checkout?.pricing?.total ?: 0.0, false)
                (saved as? com.landelin.repositories.checkout.model.domain.SavedPaymentState.HasSavedPayment)?.data?.id
                    ?.let { com.landelin.repositories.moderncheckout.model.dto.ModernSubmitOrderRequestDTO(paymentMethodId = it) }
            }
            // With neither a card nor a saved payment nothing is submitted: loading is reset and
            // the payment-required message posted.
            if (request == null) {
                mutableLoading.value = false
                placeOrderLoadingEvent.postValue(EventWrapper(false))
                errorMessage.postValue(PAYMENT_REQUIRED_ERROR_MESSAGE)
                return@launch
            }
            val result = checkoutRepository.submitOrder(request)
            // The loading flow is reset before branching, so every result below leaves it false.
            mutableLoading.value = false
            when (result) {
                is com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutPaymentResponseState.OrderPlaced -> {
                    // The order number is stored, the payment session updated and placedOrder
                    // posted before navigation code 11 is posted, since the confirmation reads the
                    // placed checkout.
                    checkoutSessionRepository.updateOrderNumber(result.order.orderNumber.orEmpty())
                    withContext(Dispatchers.Main) { paymentSession.setCheckoutResponse(placedCheckout(checkout, result.order)) }
                    placedOrder.postValue(result.order)
                    orderPlacementState.postValue(ModernOrderPlacementState.Placed(result.order.orderNumber.orEmpty()))
                    analyticsManager.trackEvent("Order_Placed")
                    orderPlacedEvent.postValue(EventWrapper(true))
                    navigationEvent.postValue(11)
                }
                is com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutPaymentResponseState.PaymentAuthorizationRequired -> {
                    placeOrderLoadingEvent.postValue(EventWrapper(false))
                    // No authorization step is started here; the order is marked Failed with the
                    // 3-D Secure message and the shopper has to submit again.
                    orderPlacementState.postValue(ModernOrderPlacementState.Failed(THREE_DS_REQUIRED_ERROR_MESSAGE))
                    errorMessage.postValue(THREE_DS_REQUIRED_ERROR_MESSAGE)
                }
                is ModernCheckoutResponseState.SessionExpired -> {
                    placeOrderLoadingEvent.postValue(EventWrapper(false))
                    handleSessionExpired(result)
                }
                is ModernCheckoutResponseState.Failure -> {
                    placeOrderLoadingEvent.postValue(EventWrapper(false))
                    orderPlacementState.postValue(ModernOrderPlacementState.Failed(result.errorMessage))
                    errorMessage.postValue(result.errorMessage)
                }
                is ModernCheckoutResponseState.NetworkFailure -> {
                    placeOrderLoadingEvent.postValue(EventWrapper(false))
                    // Only the loading event and the network message are posted;
                    // orderPlacementState is not changed in this branch.
                    errorMessage.postValue(NETWORK_FAILURE_ERROR_MESSAGE)
                }
                is ModernCheckoutResponseState.Success -> placeOrderLoadingEvent.postValue(EventWrapper(false))
            }
        }
    }

    /** Pays the checkout with the PayPal wallet chosen on the payment sheet; the reply is the placed checkout. */
    private suspend fun payWithPayPal(checkout: ModernCheckoutResponseModel?) {
        // Pays the checkout total, or 0.0 without pricing, telling the payments repository whether
        // shipping is required.
        val paid = paymentsRepository.processPayment(checkout?.pricing?.total ?: 0.0, checkoutSessionUtil.isShippingRequired)
        mutableLoading.value = false
        when (paid) {
            is PaypalPaymentState.OnSuccess -> {
                // The order number comes from the PayPal reply's pricing orderID, empty when
                // missing, not from the checkout held here.
                val orderNumber = paid.response.pricing?.orderID.orEmpty()
                checkoutSessionRepository.updateOrderNumber(orderNumber)
                // The PayPal reply itself becomes the payment session's checkout, and placedOrder
                // is not posted on this path.
                withContext(Dispatchers.Main) { paymentSession.setCheckoutResponse(paid.response) }
                orderPlacementState.postValue(ModernOrderPlacementState.Placed(orderNumber))
                orderPlacedEvent.postValue(EventWrapper(true))
                navigationEvent.postValue(11)
            }
            is PaypalPaymentState.Failure -> {
                placeOrderLoadingEvent.postValue(EventWrapper(false))
                orderPlacementState.postValue(ModernOrderPlacementState.Failed(paid.errorMessage))
                errorMessage.postValue(paid.errorMessage)
            }
            PaypalPaymentState.NoNetwork -> {
                placeOrderLoadingEvent.postValue(EventWrapper(false))
                errorMessage.postValue(NETWORK_FAILURE_ERROR_MESSAGE)
            }
        }
    }

    /**
     * The checkout as the payment session holds it for the shared payment sheets (its total) and,
     * once [order] is placed, for the confirmation: with the order's number and totals and the
     * gift cards on the checkout.
     */
    private fun placedCheckout(checkout: ModernCheckoutResponseModel?, order: com.landelin.repositories.account.networking.OrderDetailsDTO?): CheckoutResponse {
        // Copies each field of a modern address into the shared AddressDetail in the same order.
        fun ModernAddressDetail.detail() = AddressDetail(firstName, lastName, address, city, state, zipcode, country, phone, email, editable)
        // Pricing prefers the placed order: orderID, shipping, tax, subtotal and grand total from
        // it; before placing it falls back to the checkout's shipping, tax and total with no order
        // id.
        return CheckoutResponse(
            checkoutKey = checkout?.checkoutKey,
            orderId = checkout?.orderId,
            addresses = checkout?.addresses?.run { CheckoutAddresses(shippingAddress?.detail(), billingAddress?.detail(), shippingBillingAddress?.detail()) },
            scoreCard = null,
            pricing = order?.run { PricingModel(orderID = orderNumber, totalShipping = totalShippingCharge, totalTax = totalTax, subtotal = subTotal, total = grandTotal) }
                ?: checkout?.pricing?.run { PricingModel(totalShipping = totalShipping, totalTax = totalTax, total = total) },
            orderSummary = checkout?.orderSummary?.map { OrderSummaryModel(it.displayText, it.displayAmount, it.promoId, it.type, it.displayText, it.promoCode) },
            gift = checkout?.gift?.run { GiftingModel(giftingEnabled, message, name, recipient) },
            orderNumber = order?.orderNumber,
            payment = paymentSession.checkoutResponseView.value?.payment,
        )
    }

    companion object {
        /**
         * Fixed messages posted to errorMessage when a network call reports no connection.
         */
        private const val NETWORK_FAILURE_ERROR_MESSAGE =
            "No internet connection, kindly check your network strength."

        /** Posted when placeOrder has neither an entered card nor a saved one. */
        private const val PAYMENT_REQUIRED_ERROR_MESSAGE = "Please add a payment method to place your order."

        /** Posted when the card must pass its 3-D Secure step before the order can be placed. */
        private const val THREE_DS_REQUIRED_ERROR_MESSAGE = "Your bank needs to confirm this card before the order can be placed."
    }
}
