/*
 * Backs the order confirmation screen by turning the checkout session's response into a display
 * state that combines loyalty points, gift details and per-item points. Most one-shot actions run
 * on a private IO scope and report back through LiveData set with postValue, so observers receive
 * values on the main thread. Analytics, ad loading, text-update sign-up, recommendations and the
 * brand call-to-action each read shared session state from CheckoutSessionRepository rather than
 * their own copies. The display state, promo description and ad impression recording depend on the
 * checkout response and ad having already arrived.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData

import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.utils.CartAnalyticsUtil
import com.landelin.cart.utils.EstimatedPointsUtil
import com.landelin.cart.viewmodel.RecommendedProductsResult
import com.landelin.core.ads.AdData
import com.landelin.core.ads.AdManager
import com.landelin.core.ads.AdResult
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.ItemModel
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequest
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequestState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateResponse
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.loyalty.model.EstimatedPointsResult
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Most collaborators are injected repositories; the internal ones are also read outside this class
 * within the module.
 */
class OrderConfirmationViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: CheckoutRepository,
    internal val resourceProvider: ResourceProvider,
    private val brandsRepository: BrandsRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val checkoutSessionUtil: CheckoutSessionUtil,
    internal val analyticsManager: AnalyticsManager,
    private val datastoreManager: DatastoreManager,
    internal val eventTrackingManager: EventTrackingManager,
    private val loyaltyRepository: LoyaltyRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val storeRepository: StoreRepository,
    private val externalCommsRepository: ExternalCommsRepository,
    private val productRecommendationRepository: ProductRecommendationRepository,
    internal val adManager: AdManager
) : BaseViewModel() {

    /**
     * Runs work on the injected IO dispatcher, with the base view model's context added; every
     * launch below uses this scope, so results reach LiveData through postValue rather than
     * setValue.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * Holds a checkout response for screens that observe orderSummary.
     */
    private val orderSummaryData = MutableLiveData<CheckoutResponse>()
    val orderSummary: LiveData<CheckoutResponse> = orderSummaryData

    /**
     * Cached across emissions of the checkout response, so only the first response triggers a
     * points request.
     */
    private var estimatedPointsResult:EstimatedPointsResult? =null
    /**
     * Set outside this class; nothing here reads or writes it.
     */
    internal var pointsLoaded =false

    /**
     * Each checkout response from the session is mapped to a ready state; asLiveData collects the
     * upstream only while the LiveData has an active observer.
     */
    val orderConfirmationState = checkoutSessionRepository.checkoutResponseView.asFlow().map {
        // estimated points are requested once and reused afterwards
        estimatedPointsResult = estimatedPointsResult ?: loyaltyRepository.getEstimatedPoints(
            it.store,
            it.shopper,
            it.cart,
            it.pricing
        )

        // The gift data is converted to a checkout gifting model only when the response carries
        // one; otherwise giftingModel is null.
        val giftingModel = it.gift?.let { giftingModel ->
            GiftingCheckoutModel.fromGiftingModel(giftingModel)
        }

        // A response with no gift data, or with gifting disabled, gives NotAGift.
        val giftingState = when {
            // A null model makes the comparison null, which is not true, so this branch also
            // covers responses without gift data.
            giftingModel?.giftingEnabled != true -> GiftingState.NotAGift
            // With both name and recipient present, the display line is built from a string
            // resource with the recipient first and the name second.
            giftingModel?.hasNameAndRecipient() == true -> {
                val name =
                    resourceProvider.getString(R.string.add_gift_message_name_recipient_format, giftingModel.recipient, giftingModel.name)
                GiftingState.IsAGiftWithMessage(
                    name,
                    giftingModel.recipient,
                    giftingModel.message
                )
            }

            else -> GiftingState.IsAGiftNoMessage
        }

        // The non-null assertion relies on the cache having been filled by the elvis assignment at
        // the top of this block.
        val estimatedPointsDisplayData =
            EstimatedPointsDisplayState.fromResult(estimatedPointsResult!!)

        // Points per item are matched against this response's order summary, although the points
        // result may have come from an earlier response.
        val eligiblePointMap = EstimatedPointsUtil.getPointsForItems(
            estimatedPointsResult!!,
            it.orderSummary,
        )

        // Carries the full response along so later lookups, such as the checkout key in
        // getPromoDescription, can read it from the current value.
        OrderConfirmationState.OnOrderConfirmationReady(
            estimatedPointsDisplayData,
            giftingState,
            it,
            eligiblePointMap
        )
    }.asLiveData()

    /**
     * Public and mutable; getPromoDescription posts each description wrapped in EventWrapper.
     */
    val promoDescriptionData = MutableLiveData<EventWrapper<String?>>()
    val promoDescription: LiveData<EventWrapper<String?>> = promoDescriptionData

    /**
     * Posted only after onContinueShopping has finished refreshing stores.
     */
    private val continueShoppingData = MutableLiveData<EventWrapper<OrderConfirmationEffect>>()
    val continueShopping: LiveData<EventWrapper<OrderConfirmationEffect>> = continueShoppingData

    /**
     * Receives exactly one of success or failure per updateTextOrderStatus call.
     */
    private val textOrderUpdateData = MutableLiveData<TextOrderUpdateStatus>()
    val textOrderUpdateStatus: LiveData<TextOrderUpdateStatus> = textOrderUpdateData

    /**
     * Exposes the delivery address state, collected on the IO dispatcher while observed.
     */
    val sessionStateLive =
        checkoutSessionRepository.deliveryAddressStateView.asLiveData(ioDispatcher)

    /**
     * Starts empty; loadAd replaces it only when an ad is ready.
     */
    private val mutableAdData = MutableStateFlow<AdData?>(null)
    val adData = mutableAdData.asStateFlow()

    /** Reports the confirmation ad's impression once per ad: the first time the page is scrolled to it. */
    inner class AdImpressionRecorder {
        // Last ad that was reported; compared by equality, so a re-emitted equal ad is not counted
        // again.
        private var trackedAd: AdData? = null

        fun recordImpression() {
            // Nothing is recorded before an ad has loaded.
            val ad = adData.value ?: return
            // A newly loaded, different ad resets the guard and is reported once.
            if (trackedAd != ad) {
                trackedAd = ad
                analyticsManager.trackEvent("OrderConfirmation_Ad_Impression", mapOf("adTitle" to ad.title, "adUrl" to ad.clickUrl))
            }
        }
    }

    /**
     * One recorder per view model, so the once-per-ad guard lasts as long as the view model does.
     */
    val impressionTracker = AdImpressionRecorder()

    val recommendedProductsData = MutableLiveData<EventWrapper<RecommendedProductsResult>>()

    /** The greeting at the top of the confirmation, personalised by the fragment. */
    val greetingMessage = MutableLiveData<String>()

    /** The shopper's first name as entered in the checkout's contact information. */
    inner class UserProfileProvider {
        // Reads the current contact state without waiting; any state other than full or partial
        // contact information, including no value yet, yields an empty string.
        fun getFirstName(): String =
            when (val state = checkoutSessionRepository.contactInformationStateView.value) {
                is ContactInformationState.FullContactInformation -> state.contactInformation.firstName
                is ContactInformationState.PartialContactInformation -> state.contactInformation.firstName
                else -> ""
            }
    }

    /**
     * One provider per view model, reading the session's contact state on each call.
     */
    internal val userProfileProvider = UserProfileProvider()

    /**
     * Does nothing when the ads flag is off; the request runs on the IO scope.
     */
    fun loadAd() {
        if (featureFlagRepository.isAdsEnabled()) {
            scope.launch {
                adManager.requestAd(resourceProvider.getString(R.string.ads_request_for_order_conf))
                    .let {
                        // Any result other than a ready ad leaves the previous value, initially
                        // null, in place.
                        if (it is AdResult.OnAdReady) mutableAdData.emit(it.adData)
                    }
            }
        }
    }

    /**
     * Builds one analytics state map from the page-state helper and then adds payment,
     * checkout-type and gift keys before sending it under "Order".
     */
    suspend fun trackOrderConfirmationPageState(checkoutResponse: CheckoutResponse) {
        val data = hashMapOf<String, Any>()

        val type = CartAnalyticsUtil.TrackStatePageType.ORDER_CONFIRMATION

        // Takes only the first cached review-and-order value and stops collecting.
        val reviewAndOrderCache = datastoreManager.observeReviewAndOrderCache().first()

        data.putAll(
            CartAnalyticsUtil.buildPageState(
                checkoutResponse,
                reviewAndOrderCache,
                type
            )
        )

        // With no selected payment method, neither PaymentType nor CheckoutType is added.
        val selectedPaymentType = checkoutSessionRepository.selectedPaymentMethod.value
        selectedPaymentType?.let {
            val paymentMethod = when (it) {
                PaymentMethodEnum.Paypal -> "Paypal"
                // The saved card's type is read only if the saved-payment state has a saved
                // payment; otherwise an empty brand gives just " (Saved)".
                PaymentMethodEnum.SavedPayment -> {
                    val hasSavedPaymentState =
                        checkoutSessionRepository.savedPaymentState as? SavedPaymentState.HasSavedPayment
                    "${
                        toDisplayCardBrand(
                            hasSavedPaymentState?.data?.cardType ?: ""
                        )
                    } (Saved)"
                }

                else -> {
                    // For any other method the entered card decides the text; with no card the
                    // result is " (Not Saved)", because the brand mapping returns an empty string
                    // unchanged.
                    val creditCard = checkoutSessionRepository.creditCard
                    val credCardType = creditCard?.cardType

                    // Only an explicit true for saveForLater counts as saving; false or a missing
                    // card counts as not saved.
                    val savingCard = if (creditCard?.saveForLater == true) " (Saving)" else " (Not Saved)"
                    "${toDisplayCardBrand(credCardType ?: "")}$savingCard"
                }
            }

            data["PaymentType"] = paymentMethod


            // Only the first payment branch produces this exact string, so card payments always
            // take the registered/guest labels without the suffix.
            val isPaypalPayment = paymentMethod == "Paypal"

            val checkoutType = if (isPaypalPayment) {
                if (authenticationRepository.isLoggedIn()) "Registered - PayPal" else "Guest - PayPal"
            } else {
                if (authenticationRepository.isLoggedIn()) "Registered" else "Guest"
            }

            data["CheckoutType"] = checkoutType

        }

        // A missing gift or a null flag records false.
        data["GiftOrder"] = checkoutResponse.gift?.isGiftingEnabled == true

        if (checkoutResponse.gift?.isGiftingEnabled == true) {
            // The message flag is added only for gift orders; a null message counts as no message.
            val hasMessage = checkoutResponse.gift?.message?.isNotEmpty() ?: false
            data["GiftMessage"] = hasMessage
        }

        analyticsManager.trackStateWithData("Order", data)
    }

    fun activateTextUpdates(orderNumber: String) {
        scope.launch {
            externalCommsRepository.activateTextUpdates(orderNumber)
        }
    }

    /**
     * The promo lookup also receives the checkout key from the current confirmation state, or null
     * before that state is ready or observed.
     */
    fun getPromoDescription(promoID: String) {
        scope.launch {
            // Every value the repository flow emits is posted, so one call can yield several
            // descriptions.
            val estimatedPoints =
                (orderConfirmationState.value as? OrderConfirmationState.OnOrderConfirmationReady)?.response?.checkoutKey
            checkoutRepository.getPromoDescription(promoID, estimatedPoints).collect {
                promoDescriptionData.postValue(EventWrapper(it))
            }
        }
    }

    fun resetBadgeCount() {
        scope.launch {
            datastoreManager.resetBadgeCount()
        }
    }

    fun clearAnyClickThroughPromos() {
        scope.launch {
            datastoreManager.clearClickThroughPromos()
        }
    }

    /**
     * The identifier is cleared before the nearest store is requested, in that order within one
     * coroutine.
     */
    fun clearSessionStore() {
        scope.launch {
            analyticsManager.clearAthleteId("Session_Store_Delete: purchase")
            storeRepository.getNearestStore()
        }
    }

    /**
     * The continue-shopping effect waits for the store list refresh, so navigation only starts
     * once stores are fetched.
     */
    fun onContinueShopping() {
        scope.launch {
            storeRepository.fetchAllStores()
            continueShoppingData.postValue(
                EventWrapper(OrderConfirmationEffect.OnContinueShopping)
            )
        }
    }

    /**
     * Returns a fresh LiveData per call, so the caller must observe the returned value rather than
     * a shared field.
     */
    fun showNikeCTACheck(items: List<ItemModel>?): LiveData<NikeCTAState> {
        // A null item list leaves hasNike null, which skips the early hide below and falls through
        // to the flag check.
        val hasNike = items?.any {
            it.manufacturer?.lowercase() == "nike"
        }

        // The builder emits once; the timeout only controls how long it stays alive without
        // observers.
        if (hasNike == false) return liveData(timeoutInMs = 5000L) { emit(NikeCTAState.HideNikeCTA) }

        // Checked after the item test, so the flag is read only when matching items exist or the
        // list is null.
        if (!featureFlagRepository.isNikeCtaEnabled()) {
            return liveData(timeoutInMs = 5000L) { emit(NikeCTAState.HideNikeCTA) }
        }


        // Only a not-connected status shows a call-to-action; failure, connected and unavailable
        // all hide it.
        return brandsRepository.observeNikeConnectedStatus().map {
            when (it) {
                BrandConnectedStatus.Failure -> NikeCTAState.HideNikeCTA
                BrandConnectedStatus.NikeConnected -> NikeCTAState.HideNikeCTA
                BrandConnectedStatus.NikeFeatureUnavailable -> NikeCTAState.HideNikeCTA
                BrandConnectedStatus.NikeNotConnected -> {
                    val config = remoteConfigManager.shopConfig
                    val nikeTile = config?.brandsBanner?.nike

                    val bannerTitle = nikeTile?.bannerTitle.orEmpty()
                    val bannerSubTitle = nikeTile?.bannerSubTitle.orEmpty()

                    val nikeCta = if (authenticationRepository.isLoggedIn()) {
                        NikeCTAState.ShowNikeLoggedInCTA(bannerTitle, bannerSubTitle)
                    } else {
                        NikeCTAState.ShowNikeGuestCTA(bannerTitle, bannerSubTitle)
                    }

                    nikeCta
                }
            }
        }.asLiveData()

    }

    /**
     * Sends the alert type and phone for the session's current order; on success the session
     * stores the same phone and status so other screens see the chosen setting.
     */
    fun updateTextOrderStatus(status: Int, phone: String) {
        scope.launch {
            val textUpdateRequest = TextUpdateRequest(
                orderNumber =  checkoutSessionRepository.orderId.value.toString(),
                phone = phone,
                alertType = status
            )
            // Any state other than success, whatever its kind, is reported as a failure.
            when (externalCommsRepository.sendTextUpdate(textUpdateRequest)) {
                is TextUpdateRequestState.UpdateSuccess -> {
                    checkoutSessionRepository.setSameDayDeliveryStatus(
                        CheckoutSessionRepository.SameDayDeliveryTextOrderStatus.HasData(
                            TextUpdateResponse(
                                phone = phone,
                                status = status
                            )
                        )
                    )
                    textOrderUpdateData.postValue(TextOrderUpdateStatus.UpdateSuccess)
                }

                else -> {
                    textOrderUpdateData.postValue(TextOrderUpdateStatus.UpdateFailure)
                }
            }
        }
    }

    /**
     * The opposite of isStoreModeEnabled: the bottom navigation shows unless the first
     * nearby-store state is store mode.
     */
    suspend fun shouldShowBottomNav(): Boolean {
        return storeRepository.observeNearbyStores().first() !is StoreModeState.StoreModeEnabled
    }

    /**
     * Missing order id and saved items are sent as an empty string and an empty list rather than
     * null.
     */
    fun getRecommendedProducts() {
        scope.launch {
            // A null order id becomes an empty string here.
            val orderId = checkoutSessionRepository.orderId.value.orEmpty()
            val promoCode = checkoutSessionUtil.getPromoMessage()
            val savedItemList = checkoutSessionRepository.savedItems.orEmpty()
            val result =
                productRecommendationRepository.fetchRecommendedProducts(orderId, promoCode, savedItemList)

            // An empty recommendation list is treated the same as no recommendation, and neither
            // offers the login option.
            when(result) {
                is RecommendedProductState.HasRecommendedProducts -> {
                    if(result.data.items.isNotEmpty()) {
                        recommendedProductsData.postValue(EventWrapper(
                            RecommendedProductsResult.HasRecommendedProducts(result.data)
                        ))
                    }else{
                        recommendedProductsData.postValue(EventWrapper(
                            RecommendedProductsResult.NoRecommendedProducts(showLoginOption = false)
                        ))
                    }
                }
                RecommendedProductState.NoRecommendation -> {
                    recommendedProductsData.postValue(EventWrapper(
                        RecommendedProductsResult.NoRecommendedProducts(showLoginOption = false)
                    ))
                }
            }
        }
    }

    /**
     * Reads only the first nearby-store emission, so later changes do not affect this answer.
     */
    suspend fun isStoreModeEnabled(): Boolean {
        val defaultOrStoreMode = storeRepository.observeNearbyStores().first()

        return defaultOrStoreMode is StoreModeState.StoreModeEnabled
    }

    /**
     * Skipped entirely when the sponsored products flag is off; otherwise tracking runs on the IO
     * scope.
     */
    fun trackSponsoredProductsConversion(response: CheckoutResponse) {
        if (featureFlagRepository.isSponsoredProductsEnabled()) {
            scope.launch {
                eventTrackingManager.trackSponsoredProductsConversion(response)
            }
        }
    }

    companion object {
        /**
         * Joins the parts with a single space, so ("Jo", "Lee") gives "Jo Lee" and an empty last
         * name leaves a trailing space.
         */
        fun formatFullName(first: String, last: String): String = "$first $last".let {
            "$it"
        }

        /**
         * Matches exact lowercase codes; any other code, including an empty string, is returned
         * unchanged.
         */
        fun toDisplayCardBrand(brand: String): String {
            return when (brand) {
                "visa" -> "VISA"
                "mc" -> "MASTERCARD"
                "synchrony_plcc" -> "DICKS PLCC"
                "synchrony_cbcc" -> "DICKS PL MASTERCARD"
                "discover" -> "DISCOVER"
                "amex" -> "AMERICAN EXPRESS"
                else -> brand
            }
        }
    }
}
