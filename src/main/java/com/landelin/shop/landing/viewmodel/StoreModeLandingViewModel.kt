/*
 * Drives the store-mode home screen. loadStoreInfo follows the repository's store-mode state and
 * turns its store number into a header state, loadRewards reads the score card once and publishes
 * rewards, and the click handlers log an analytics action and then emit an effect for the
 * fragment. The header, rewards and effects go out through a StateFlow, a LiveData and a
 * SharedFlow, and the cart count is passed straight through from the cart repository. storeNumber
 * and store are written only by loadStoreInfo, so feedback sends an empty number until a store has
 * been found.
 */
package com.landelin.shop.landing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.di.IoDispatcher
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardsAndUserInfo
import com.landelin.repositories.account.models.ScoreCard
import com.landelin.repositories.account.models.ScoreCardInfoState
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Turns store mode off: the stored flag and the store-mode data (in-store promo schedules) go. */
class StoreModeManager(private val datastoreManager: DatastoreManager) {
    /**
     * Clears the flag before the data. Both are suspending datastore calls, so a caller must run
     * this inside a coroutine.
     */
    suspend fun exitStoreMode() {
        datastoreManager.setStoreModeEnabled(false)
        datastoreManager.clearStoreModeData()
    }
}

/**
 * The store-mode home: the store the user stands in, the cart badge, the member's rewards, and the
 * taps (score card, offer, feedback, store map) that come back to the fragment as effects.
 */
class StoreModeLandingViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val storeRepository: StoreRepository,
    private val deeplinkManager: DeeplinkManager,
    val navigationRouter: NavigationRouterProvider,
    val analyticsManager: AnalyticsManager,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val qrCodeCreator: QRCodeCreator,
    val authenticationRepository: AuthenticationRepository,
    val accountRepository: AccountRepository,
    private val athleteManagementRepository: AthleteManagementRepository,
    private val cartRepository: CartRepository,
    private val contentRepository: ContentRepository,
    private val brandsRepository: BrandsRepository,
    val featureFlagManager: FeatureFlagRepository,
) : BaseViewModel() {

    /**
     * Built here from the same DatastoreManager reference this view model received, rather than
     * injected separately.
     */
    val storeModeManager = StoreModeManager(datastoreManager)

    /**
     * Null until the first store-mode state has been collected, which lets the screen tell "not
     * loaded yet" apart from StoreInfoUnknown.
     */
    private val _landingState = MutableStateFlow<StoreModeLandingState?>(null)
    val landingState: StateFlow<StoreModeLandingState?> = _landingState

    /**
     * No replay and one extra buffer slot. With no collector, tryEmit succeeds but the effect is
     * not kept for a later collector. With a collector, one pending effect fits, and a further one
     * makes tryEmit return false and is dropped.
     */
    private val _effects = MutableSharedFlow<StoreModeLandingEffect>(extraBufferCapacity = 1)
    val effects: Flow<StoreModeLandingEffect> = _effects

    /**
     * Taken once at construction and exposed as the repository returns it; refreshStore asks the
     * repository to recount it.
     */
    val cartItemCount: Flow<Int> = cartRepository.observeCartItemCount()

    private val _rewardsAndUserInfo = MutableLiveData<RewardsAndUserInfo>()
    val rewardsAndUserInfo: LiveData<RewardsAndUserInfo> = _rewardsAndUserInfo

    /** The store number of the store-mode store, once loadStoreInfo has found it. */
    private var storeNumber: String? = null

    /** The store-mode store, once loadStoreInfo has loaded it (its information screen shows it). */
    var store: StoreModel? = null
        private set

    /** Follows the store-mode state: the store the user is in names the header. */
    fun loadStoreInfo() {
        // Collection lasts until viewModelScope is cancelled, so calling loadStoreInfo twice
        // starts two collectors that both write storeNumber, store and the header.
        viewModelScope.launch(coroutineExceptionHandler) {
            storeRepository.observeNearbyStores().flowOn(ioDispatcher).collect { state ->
                val number = when (state) {
                    is StoreModeState.StoreModeEnabled -> state.storeNumber
                    is StoreModeState.InStoreNotEnabled -> state.storeNumber
                    else -> null
                }
                // A lookup runs for every collected state. A state with no store number skips the
                // lookup and leaves store null, which leads to StoreInfoUnknown. For example,
                // StoreModeEnabled whose lookup returns a store gives Ready with that store's
                // name.
                val store = number?.let { withContext(ioDispatcher) { storeRepository.getStoreById(it) } }
                // Both fields are overwritten on every state, with null as well, so they follow
                // the latest state collected.
                storeNumber = number
                this@StoreModeLandingViewModel.store = store
                _landingState.value = if (store != null) {
                    StoreModeLandingState.Ready(store.name)
                } else {
                    StoreModeLandingState.StoreInfoUnknown(resourceProvider.getString(R.string.store_mode_store_unknown))
                }
            }
        }
    }

    /** Refreshes the store's inventory and the cart badge. */
    suspend fun refreshStore() {
        // Runs the inventory refresh first, then the cart count, on the IO dispatcher. If the
        // inventory refresh throws, the cart count is not refreshed and the exception reaches the
        // caller.
        withContext(ioDispatcher) {
            storeRepository.refreshStoreInventory()
            cartRepository.refreshCartItemCount()
        }
    }

    fun loadRewards() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // first() takes only the first score-card value, so rewards stay as published until
            // loadRewards is called again.
            val info = withContext(ioDispatcher) { accountRepository.getScoreCardInfo(false).first() }
            _rewardsAndUserInfo.value = if (info is ScoreCardInfoState.ScoreCardInfo) {
                val rewards = withContext(ioDispatcher) { accountRepository.buildRewards(info.customerInfo) }
                // A missing points summary counts as not gold.
                RewardsAndUserInfo.HasRewardData(info.customerInfo.pointsSummary?.isGold ?: false, rewards)
            } else {
                // Any other ScoreCardInfoState is published as Error. An exception instead goes to
                // coroutineExceptionHandler and leaves the previous value in place.
                RewardsAndUserInfo.Error
            }
        }
    }

    fun onScoreCardClicked(scoreCard: ScoreCard) {
        analyticsManager.clickAction("StoreModeLanding_ScoreCard")
        _effects.tryEmit(StoreModeLandingEffect.OnShowScoreCard)
    }

    fun onOfferClicked(offer: Offer) {
        analyticsManager.clickAction("StoreModeLanding_ScoreCardOffer")
        // The certificate code and expiration date are copied into the effect, so the receiver
        // needs no Offer.
        _effects.tryEmit(StoreModeLandingEffect.OnShowOfferCard(offer.rewardCertificateCode, offer.expirationDate))
    }

    fun onLeaveFeedbackClicked() {
        analyticsManager.clickAction("StoreModeLanding_LeaveFeedback")
        // Until loadStoreInfo has found a store, storeNumber is null and orEmpty sends an empty
        // string.
        _effects.tryEmit(StoreModeLandingEffect.OnLeaveFeedback(storeNumber.orEmpty()))
    }

    /** The store map card's main button opens the store map. */
    fun onPrimaryAction() {
        // Logged before the effect is emitted, so the tap is counted even if the effect is
        // dropped.
        analyticsManager.clickAction("StoreModeLanding_StoreMap")
        _effects.tryEmit(StoreModeLandingEffect.OnStoreMapCardTapped)
    }

    /** The store map card's second button asks for feedback on the store. */
    fun onSecondaryAction() = onLeaveFeedbackClicked()
}
