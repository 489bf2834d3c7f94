/*
 * Holds the Shop tab's data across view recreations: each load method runs repository calls on the
 * injected IO dispatcher inside viewModelScope and publishes the result on the main thread through
 * LiveData or StateFlow, which the fragment observes. Home content and the store-mode banner are
 * exposed as flows whose upstream work runs on the IO dispatcher whenever they are collected.
 * AdImpressionTracker shares the current ad with loadAd, which sets it before publishing, so the
 * tracker knows an ad by the time observers see it. An exception inside a launched coroutine goes
 * to coroutineExceptionHandler and nothing is posted for that load.
 */
package com.landelin.shop.landing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.ads.AdData
import com.landelin.core.ads.AdManager
import com.landelin.core.ads.AdResult
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.models.PointsSummary
import com.landelin.repositories.account.models.RewardsAndUserInfo
import com.landelin.repositories.account.models.ScoreCardInfoState
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.OrdersRepository
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.content.model.HomeContentState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.sneaker.SneakerReleaseRepository
import com.landelin.repositories.sneaker.models.SneakerReleaseResponseStatus
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.R
import com.landelin.shop.model.NikeConnectedStatus
import com.landelin.shop.widget.CTAWidgetState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Reports the home ad's impression once per ad: the first time the page is scrolled down to it. */
class AdImpressionTracker(private val analyticsManager: AnalyticsManager) {
    /**
     * The ad last reported; compared with currentAd by equals, so each distinct ad is reported
     * once however often recordImpression runs.
     */
    private var trackedAd: AdData? = null
    /**
     * Set by loadAd when an ad is ready; while null, recordImpression returns without reporting.
     */
    var currentAd: AdData? = null

    fun recordImpression() {
        val ad = currentAd ?: return
        // Example: with currentAd A, the first call reports A and remembers it and a second call
        // reports nothing; once loadAd sets B, the next call reports B.
        if (trackedAd != ad) {
            trackedAd = ad
            analyticsManager.trackEvent("Home_Ad_Impression", mapOf("adTitle" to ad.title, "adUrl" to ad.clickUrl))
        }
    }

    /**
     * Clicks are reported every time, with no once-per-ad check, and carry only the CTA URL.
     */
    fun trackClick(ctaUrl: String) {
        analyticsManager.trackEvent("Home_Ad_Click", mapOf("adUrl" to ctaUrl))
    }
}

/**
 * The Shop tab of the home: editorial home content, rewards snapshot, recommendations and recently
 * viewed products, sneaker releases, the home ad, the partner-brand link state and the store-mode
 * banner.
 */
class ShopTabViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val sneakerReleaseRepository: SneakerReleaseRepository,
    private val accountRepository: AccountRepository,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val brandsRepository: BrandsRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager,
    private val contentRepository: ContentRepository,
    private val ordersRepository: OrdersRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val storeRepository: StoreRepository,
    private val datastoreManager: DatastoreManager,
    private val authenticationRepository: AuthenticationRepository,
    private val adManager: AdManager,
) : BaseViewModel() {

    val analyticsTracker: AnalyticsManager get() = analyticsManager

    /**
     * Lives as long as the view model, so an ad already reported is not reported again after the
     * view is recreated.
     */
    val impressionTracker = AdImpressionTracker(analyticsManager)

    /** Last vertical scroll offset of the tab, kept across view recreation. */
    var scrollPosition: Int? = null
    val homeScrollPosition: Int? get() = scrollPosition

    /**
     * Built once per view model; flowOn moves the repository's upstream work onto the IO
     * dispatcher, and each new collection, such as one per new view, collects the repository flow
     * again.
     */
    val homeContent: Flow<HomeContentState> = contentRepository.getHomeContent().flowOn(ioDispatcher)

    private val _customerRewards = MutableLiveData<EventWrapper<RewardsAndUserInfo>>()
    val customerRewards: LiveData<EventWrapper<RewardsAndUserInfo>> = _customerRewards

    /** The points summary of the last rewards loaded, which the snapshot's progress bars show. */
    var pointsSummary: PointsSummary? = null

    private val _recommendedProducts = MutableLiveData<EventWrapper<RecommendedProductState>>()
    val recommendedProducts: LiveData<EventWrapper<RecommendedProductState>> = _recommendedProducts

    /**
     * Holds the repository status without an EventWrapper, so an observer registered on a new view
     * receives the last status again.
     */
    private val _sneakerReleases = MutableLiveData<SneakerReleaseResponseStatus>()
    val sneakerReleases: LiveData<SneakerReleaseResponseStatus> = _sneakerReleases

    /**
     * Starts null because a StateFlow needs an initial value; only loadAd replaces it.
     */
    private val _adContent = MutableStateFlow<AdData?>(null)
    val adContent: StateFlow<AdData?> = _adContent

    private val _nikeConnectedStatus = MutableLiveData<EventWrapper<NikeConnectedStatus>>()
    val nikeConnectedStatus: LiveData<EventWrapper<NikeConnectedStatus>> = _nikeConnectedStatus

    /** The store-mode banner: in a store (not yet switched on), away from stores, or none. */
    val storeModeCtaState: Flow<CTAWidgetState> = storeRepository.observeNearbyStores().map { state ->
        when (state) {
            is StoreModeState.InStoreNotEnabled -> CTAWidgetState.InStore(
                resourceProvider.getString(R.string.shop_tab_store_mode_in_store_title),
                resourceProvider.getString(R.string.shop_tab_store_mode_in_store_action)
            )
            is StoreModeState.NotInStore, is StoreModeState.LocationNotGranted -> CTAWidgetState.OutOfStore(
                resourceProvider.getString(R.string.shop_tab_store_mode_out_of_store_title),
                resourceProvider.getString(R.string.shop_tab_store_mode_out_of_store_action)
            )
            else -> CTAWidgetState.NotEnabled
        }
    }.flowOn(ioDispatcher)

    fun isLoggedIn(): Boolean = authenticationRepository.isLoggedIn()

    /** The rewards snapshot of a signed-in member; guests get nothing. */
    fun loadCustomerRewards() {
        // Signed-out users start no load at all, so customerRewards keeps its previous value.
        if (!accountRepository.isLoggedIn()) return
        viewModelScope.launch(coroutineExceptionHandler) {
            // first() takes only the first score-card state and stops collecting; an empty flow
            // makes it throw NoSuchElementException, so nothing is posted.
            val info = withContext(ioDispatcher) { accountRepository.getScoreCardInfo(false).first() }
            val rewards = if (info is ScoreCardInfoState.ScoreCardInfo) {
                // Set before the rewards are posted so the fragment's observer reads this load's
                // summary; an Error result leaves the previous summary in place.
                pointsSummary = info.customerInfo.pointsSummary
                // isGold falls back to false when the customer has no points summary; buildRewards
                // also runs on the IO dispatcher.
                RewardsAndUserInfo.HasRewardData(
                    info.customerInfo.pointsSummary?.isGold ?: false,
                    withContext(ioDispatcher) { accountRepository.buildRewards(info.customerInfo) }
                )
            } else {
                RewardsAndUserInfo.Error
            }
            _customerRewards.value = EventWrapper(rewards)
        }
    }

    fun loadRecommendedProducts() {
        // Each call starts a separate request; when two overlap, whichever finishes last sets the
        // value.
        viewModelScope.launch(coroutineExceptionHandler) {
            _recommendedProducts.value = EventWrapper(
                withContext(ioDispatcher) { productRecommendationRepository.getRecommendedProducts(ProductRecommendationPage.Home) }
            )
        }
    }

    fun loadSneakerReleases() {
        viewModelScope.launch(coroutineExceptionHandler) {
            _sneakerReleases.value = withContext(ioDispatcher) { sneakerReleaseRepository.getSneakerReleaseContent() }
        }
    }

    /** Asks the ad network for the home ad; anything but a ready ad leaves the slot as it was. */
    fun loadAd() {
        viewModelScope.launch(coroutineExceptionHandler) {
            val result = withContext(ioDispatcher) { adManager.getAd(resourceProvider.getString(R.string.ad_unit_id_home)) }
            // Any other AdResult leaves both currentAd and adContent unchanged.
            if (result is AdResult.OnAdReady) {
                // currentAd is set before adContent changes, so when the fragment reacts to the
                // new ad the tracker already holds it.
                impressionTracker.currentAd = result.adData
                _adContent.value = result.adData
            }
        }
    }

    /** Partner-brand link state for the link widget; signed-out users see nothing. */
    fun getNikeConnectedStatus() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Collects every status the repository emits, not just the first, and each call starts
            // its own collection.
            brandsRepository.nikeConnectedStatus().flowOn(ioDispatcher).collect { status ->
                val title = resourceProvider.getString(R.string.shop_tab_nike_connect_title)
                val subtitle = resourceProvider.getString(R.string.shop_tab_nike_connect_subtitle)
                // Any status other than these three posts nothing, so observers keep the last
                // status.
                when (status) {
                    BrandConnectedStatus.NikeConnected ->
                        _nikeConnectedStatus.value = EventWrapper(NikeConnectedStatus.OnNikeConnected)
                    BrandConnectedStatus.NikeNotConnected ->
                        _nikeConnectedStatus.value = EventWrapper(NikeConnectedStatus.OnNikeNotConnected(title, subtitle))
                    BrandConnectedStatus.Failure ->
                        _nikeConnectedStatus.value = EventWrapper(
                            NikeConnectedStatus.OnNikeConnectedFailure(
                                title,
                                subtitle,
                                resourceProvider.getString(R.string.shop_brands_nike_feature_unavailable_error)
                            )
                        )
                    else -> {}
                }
            }
        }
    }

    /** The in-store banner's tap: store mode is switched on and the store's inventory refreshed. */
    fun switchToStoreMode() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Both steps run in order on the IO dispatcher: the enabled flag is stored first, and
            // if storing it throws, the inventory refresh is skipped.
            withContext(ioDispatcher) {
                datastoreManager.setStoreModeEnabled(true)
                storeRepository.refreshStoreInventory()
            }
        }
    }
}
