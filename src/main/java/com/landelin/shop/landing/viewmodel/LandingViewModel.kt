/*
 * Drives the shop landing screen. Repository flows become LiveData for the store tab label and the
 * bottom call-to-action, and one-off checks (store mode, brand connection, brand activation)
 * become posted events that the screen observes. Most work is launched on a private coroutine
 * scope built from the injected IO dispatcher, so results reach LiveData through postValue. Deep
 * link handling is a suspend function that runs in the caller's coroutine: it reads the pending
 * link from the deeplink manager, navigates, and resets the manager. Analytics and performance
 * calls are fire-and-forget launches that return nothing to the screen.
 */
package com.landelin.shop.landing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.deeplink.DeepLinkData
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.remote_config.getShopConfig
import com.landelin.core.remote_config.getStoreModeConfig
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.core.utils.DeeplinkUtils
import com.landelin.database.db.AppDatabase
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.constants.DataCollectionPageType
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Every public method either launches on scope or suspends, so none of them blocks a main-thread
 * caller.
 */
class LandingViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val storeRepository: StoreRepository,
    private val resourceProvider: ResourceProvider,
    private val datastoreManager: DatastoreManager,
    private val analyticsManager: AnalyticsManager,
    private val authenticationRepository: AuthenticationRepository,
    private val brandsRepository: BrandsRepository,
    private val deeplinkManager: DeeplinkManager,
    private val navigationRouter: NavigationRouterProvider,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val deviceInformationManager: DeviceInformationManager,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val appDatabase: AppDatabase
) : BaseViewModel() {

    companion object {
        /**
         * Event name that logUIDEvent passes to the performance monitor.
         */
        private const val UID_EVENT = "Application UID"
    }

    /**
     * Holds ShopLandingEffect.InStoreMode, posted only by checkIfInStoreMode when the first
     * nearby-store state is StoreModeEnabled. Nothing is posted for any other state.
     */
    private val _storeModeEvents = MutableLiveData<EventWrapper<ShopLandingEffect>>()
    val storeModeEvents = _storeModeEvents

    /**
     * Receives one wrapped status for each matched emission of the brand status flow collected in
     * getBrandsConnectedStatus.
     */
    private val _brandConnectedEvents = MutableLiveData<EventWrapper<BrandLandingConnectedStatus>>()
    val brandConnectedEvents = _brandConnectedEvents

    /**
     * The label depends only on whether observeStores emits null. Any non-null value gives the
     * stores label and null gives the in-store label. The flow is collected only while this
     * LiveData has active observers.
     */
    val storeTabName = storeRepository.observeStores().asLiveData().map {
        it?.let {
            resourceProvider.getString(R.string.shop_bottom_nav_stores)
        } ?: run {
            resourceProvider.getString(R.string.shop_bottom_nav_in_store)
        }
    }

    /**
     * Combines the IO dispatcher with the base context from BaseViewModel. Coroutines here run off
     * the main thread and setValue must be called on the main thread, so every LiveData update
     * below uses postValue.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    // Events used to trigger navigation to the brand onboarding or brand connection page
    private val _brandActivationEffects = MutableLiveData<BrandActivationDeeplinkEffect>()
    val brandActivationEffects = _brandActivationEffects


    private val _bottomNavState = MutableLiveData<StoreModeBottomNavState>()
    val bottomNavState = _bottomNavState

    /**
     * StoreModeEnabled and InStoreNotEnabled both show the call-to-action, and every other state
     * hides it. Remote config is read again on each emission. A missing config, section or field
     * becomes an empty string: a config with a title but no cta_title gives
     * DisplayBottomCta(title, subtitle, "").
     */
    val bottomNavStateLiveData = storeRepository.observeNearbyStores().map{ nearbyStoreOrNoStore ->
        if(nearbyStoreOrNoStore is StoreModeState.StoreModeEnabled){
            val bottomTabbarCTAFields = remoteConfigManager.getStoreModeConfig()?.shopLandingConfig?.bottomTabbarCTA
            StoreModeBottomNavState.DisplayBottomCta(
                title = bottomTabbarCTAFields?.title ?: "",
                subtitle = bottomTabbarCTAFields?.subtitle ?: "",
                cta = bottomTabbarCTAFields?.cta_title ?: ""
            )
        }else if(nearbyStoreOrNoStore is StoreModeState.InStoreNotEnabled){
            val bottomTabbarCTAFields = remoteConfigManager.getStoreModeConfig()?.shopLandingConfig?.bottomTabbarCTA
            StoreModeBottomNavState.DisplayBottomCta(
                title = bottomTabbarCTAFields?.title ?: "",
                subtitle = bottomTabbarCTAFields?.subtitle ?: "",
                cta = bottomTabbarCTAFields?.cta_title ?: ""
            )
        }else{
            StoreModeBottomNavState.HideBottomCta
        }
    }.asLiveData()

    /**
     * Takes only the first state from observeNearbyStores and then stops collecting, so later
     * store-mode changes are not reported by this call.
     */
    fun checkIfInStoreMode() {
        scope.launch {
            val flowState = storeRepository.observeNearbyStores().first()
            if (flowState is StoreModeState.StoreModeEnabled) {
                _storeModeEvents.postValue(EventWrapper(ShopLandingEffect.InStoreMode))
            }
        }
    }

    /**
     * Starts the HOME recommendation request and discards its result.
     */
    fun collectData() {
        val pageType = DataCollectionPageType.HOME
        scope.launch {
            productRecommendationRepository.recommendedProductIds(pageType)
        }
    }

    /**
     * The store-mode check starts only after refreshStoreInventory returns. checkIfInStoreMode
     * then launches its own coroutine on the same scope.
     */
    fun enableStoreMode(){
        scope.launch {
            storeRepository.refreshStoreInventory()
            checkIfInStoreMode()
        }
    }

    /**
     * Each call starts a new collector that stays active as long as the brand status flow runs.
     * collectLatest cancels handling of a value when a newer one arrives. The feature-unavailable
     * and Failure statuses both post a failure with the same message, and any status not matched
     * below posts nothing.
     */
    fun getBrandsConnectedStatus() {
        scope.launch {
            brandsRepository.nikeConnectedStatus().collectLatest { connectionWeAreCurrentlyUnsureAbout ->
                if (connectionWeAreCurrentlyUnsureAbout == BrandConnectedStatus.NikeFeatureUnavailable) {
                    _brandConnectedEvents.postValue(
                        EventWrapper(
                            BrandLandingConnectedStatus.OnNikeConnectedFailure(
                                resourceProvider.getString(
                                    R.string.shop_brands_nike_feature_unavailable_error
                                )
                            )
                        )
                    )
                } else if (connectionWeAreCurrentlyUnsureAbout == BrandConnectedStatus.Failure) {
                    _brandConnectedEvents.postValue(
                        EventWrapper(
                            BrandLandingConnectedStatus.OnNikeConnectedFailure(
                                resourceProvider.getString(
                                    R.string.shop_brands_nike_feature_unavailable_error
                                )
                            )
                        )
                    )
                } else if (connectionWeAreCurrentlyUnsureAbout == BrandConnectedStatus.NikeNotConnected) {
                    _brandConnectedEvents.postValue(
                        EventWrapper(BrandLandingConnectedStatus.OnNikeNotConnected))
                } else if (connectionWeAreCurrentlyUnsureAbout == BrandConnectedStatus.NikeConnected) {
                    // The tab name comes from the shop remote config. A missing config or name
                    // becomes an empty string in the connected event.
                    val tabName = remoteConfigManager.getShopConfig()?.nikeTabOptions?.tabName
                    _brandConnectedEvents.postValue(
                        EventWrapper(BrandLandingConnectedStatus.OnNikeConnected(tabName.orEmpty())))
                }
            }
        }
    }

    /**
     * One branch runs per call, chosen by the type of the pending deep link data. Any other type
     * does nothing and leaves the manager untouched.
     */
    suspend fun handleDeepLink() {
        val deeplinkMarshallingResult = deeplinkManager.getDeepLinkData()

        if(deeplinkMarshallingResult is DeepLinkData.DeeplinkUrlWithAnalytics) {
            // A null or blank URL skips tracking, navigation and reset, so the manager's data
            // stays as it was.
            if (!deeplinkMarshallingResult.sanitizedDeepLinkUrl.isNullOrBlank()) {
                // The analytics data is stringified and tracked under the same key as the state
                // name, before any navigation.
                val stateMap = mapOf("BranchLinkData" to deeplinkMarshallingResult.analyticsData.toString())
                analyticsManager.trackStateWithData("BranchLinkData", stateMap)

                // URL parameters are handled with the datastore manager before navigation is
                // requested.
                DeeplinkUtils.handleParam(deeplinkMarshallingResult.sanitizedDeepLinkUrl.toString(), datastoreManager)

                navigationRouter.navigate(deeplinkMarshallingResult.sanitizedDeepLinkUrl.toString(), null)

                // Reset is called only after navigation has been requested.
                deeplinkManager.reset()
            }
        } else if (deeplinkMarshallingResult is DeepLinkData.DeeplinkUrlWithoutAnalytics) {
            if (!deeplinkMarshallingResult.sanitizedDeepLinkUrl.isNullOrBlank()) {
                navigationRouter.navigate(deeplinkMarshallingResult.sanitizedDeepLinkUrl.toString(), null)
                deeplinkManager.reset()
            }

        } else if (deeplinkMarshallingResult is DeepLinkData.DeeplinkUrlForShortcuts){
            navigationRouter.navigate(deeplinkMarshallingResult.sanitizedDeepLinkUrl.toString(), null)

            // A null URL becomes an empty string for matching, and an empty string matches none of
            // the checks below.
            val delinkUrlForAnalytics = deeplinkMarshallingResult.sanitizedDeepLinkUrl ?: ""

            // Checks run in this order and only the first substring match is tagged. For example,
            // a URL containing both "move" and "search" is tagged app_shortcut_move.
            if(delinkUrlForAnalytics.contains("account/scorecard")) {
                analyticsManager.clearAthleteId("app_shortcut_scorecard")
            } else if(delinkUrlForAnalytics.contains("move")){
                analyticsManager.clearAthleteId("app_shortcut_move")
            } else if (delinkUrlForAnalytics.contains("footwear-release-calendar")){
                analyticsManager.clearAthleteId("app_shortcut_release_calendar")
            } else if(delinkUrlForAnalytics.contains("search")){
                analyticsManager.clearAthleteId("app_shortcut_search")
            } else if(delinkUrlForAnalytics.contains("scheduler")){
                analyticsManager.clearAthleteId("app_shortcut_scheduler")
            }

            // Shortcut data is reset whether or not any tag matched.
            deeplinkManager.reset()
        }
    }

    /**
     * Reads the device id and reports it as an info event under UID_EVENT.
     */
    fun logUIDEvent(){
        scope.launch {
            val uid = deviceInformationManager.getDeviceId()
            performanceMonitor.reportCustomEvent(
                eventName = UID_EVENT,
                event = CustomPerformanceMonitorEvent.InfoEvent(
                    dsgUID = uid
                )
            )
        }
    }

    /**
     * Unauthenticated users get the onboarding page without a brand status lookup. Authenticated
     * users get the connect page only when the first brand status is the not-connected value. Any
     * other status, including the failure values, posts ShowNothing.
     */
    fun onNavigateToBrandActivation() {
        scope.launch {
            if (!authenticationRepository.isAuthenticated()) {
                _brandActivationEffects.postValue(
                    BrandActivationDeeplinkEffect.ShowOnboardBrandsPage)
            } else {
                val brandConnectedStatus = brandsRepository.nikeConnectedStatus().first()
                if (brandConnectedStatus == BrandConnectedStatus.NikeNotConnected) {
                    _brandActivationEffects.postValue(
                        BrandActivationDeeplinkEffect.ShowConnectBrandsPage)
                } else {
                    _brandActivationEffects.postValue(BrandActivationDeeplinkEffect.ShowNothing)
                }
            }
        }
    }

    fun trackStateForPage(pageName: String) {
        scope.launch {
            // Sends two fields: LoggedIn as a Boolean, and LoyaltyID as the first value of the
            // loyalty id flow with null turned into an empty string. Nothing is tracked until that
            // flow emits once.
            val pair1 = "LoggedIn" to  authenticationRepository.isAuthenticated()
            val pair2 = "LoyaltyID" to datastoreManager.observeLoyaltyId().first().orEmpty()
            analyticsManager.trackStateWithData(
                pageName,
                hashMapOf(pair1, pair2)
            )
        }
    }

    /**
     * Maps each upstream user name to a greeting string. Null or empty gives the plain greeting;
     * otherwise the name is formatted into the welcome string. For example, upstream emitting null
     * and then a name yields the plain greeting and then the welcome.
     */
    private class GreetingFlow(
        private val upstream: Flow<String?>,
        private val viewModel: LandingViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect { userName ->
                val greeting = if (userName.isNullOrEmpty()) {
                    viewModel.resourceProvider.getString(com.landelin.shop.R.string.shop_landing_greeting)
                } else {
                    viewModel.resourceProvider.getFormattedString(
                        com.landelin.shop.R.string.shop_landing_welcome,
                        userName
                    )
                }
                collector.emit(greeting)
            }
        }
    }
}
