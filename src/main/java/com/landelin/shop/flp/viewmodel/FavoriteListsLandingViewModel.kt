/*
 * Builds the favorite-lists landing screen state. Each repository emission of favorite lists is
 * mapped into list-item UI models and written into a mutable state flow. That flow is merged with
 * the mapped stream and shared eagerly as one state. Other methods change the same mutable state
 * for loading and store mode, rate-limit pull-to-refresh and read preferences. Background work
 * runs in one scope built on the injected IO dispatcher, which is cancelled when the view model is
 * cleared.
 */
package com.landelin.shop.flp.viewmodel

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.RefreshFavoritesResult
import com.landelin.repositories.product.model.ListVisibilitySettings
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.R
import com.landelin.shop.utils.IntervalThrottlerUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class FavoriteListsLandingViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val storeRepository: StoreRepository,
    private val favoritesRepository: FavoritesRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager,
    private val intervalThrottlerUtil: IntervalThrottlerUtil,
    private val performanceMonitor: ApplicationPerformanceMonitor,
) : BaseViewModel() {


    /**
     * Owned by this view model and cancelled in onCleared, so launched work and the eager sharing
     * of uiState stop with it.
     */
    val scope = CoroutineScope(ioDispatcher + coroutineExceptionHandler)

    // Maps each repository emission into the UI state and emits the updated state
    private val favoriteListsRepoFlow by lazy {
        // Lazy so the flow is only built when uiState reads it, after uiStateFlow below has been
        // initialized; an eager initializer here would reach uiStateFlow before it exists.
        favoritesRepository.getFavoriteListsFlow().map { favoriteLists ->
            uiStateFlow.update {
                // isLoading is cleared on every emission, which ends a pull-to-refresh whose
                // result did not reset loading itself.
                it.copy(
                    isLoading = false,
                    isLoggedIn = authenticationRepository.isLoggedIn(),
                    isCreateNewListRowEnable = favoritesRepository.canCreateNewList(),
                    favoriteLists = favoriteLists.map { favoriteList ->
                        FavoriteListsItemUIModel(
                            listServiceId = favoriteList.listServiceId,
                            listName = favoriteList.name,
                            subTitle = if (favoriteList.isDefault) {
                                // Only the default list gets a subtitle. Below, any visibility
                                // other than PrivateList counts as public, and only a SharedList
                                // supplies an access token; otherwise the token is an empty
                                // string.
                                resourceProvider.getString(R.string.favorites_default_lists_source)
                            } else null,
                            favoritesCountText = favoriteList.productCount,
                            isPublic = !(favoriteList.listVisibilitySettings is ListVisibilitySettings.PrivateList),
                            accessToken = (favoriteList.listVisibilitySettings as? ListVisibilitySettings.SharedList)?.accessToken ?: ""
                        )
                    }
                )
            }
            // Returning the updated state lets the merged flow carry it too; the same value also
            // arrives through uiStateFlow, and the resulting StateFlow does not re-emit a value
            // equal to its current one.
            uiStateFlow.value
        }.onEach {
            // Runs after each mapped emission, so a signed-out user triggers a sync on every list
            // change.
            if (!authenticationRepository.isLoggedIn()) {
                // sync favorites
                favoritesRepository.syncFavorites()
            }
        }
    }

    val uiStateFlow = MutableStateFlow(
        FavoriteListsUIState()
    )

    /**
     * Started eagerly in scope, so repository collection begins when the view model is created,
     * not when the UI first subscribes.
     */
    val uiState = merge(
        uiStateFlow,
        favoriteListsRepoFlow
    ).stateIn(
        scope,
        SharingStarted.Eagerly,
        FavoriteListsUIState()
    )

    fun setLoading(isLoading: Boolean) {
        uiStateFlow.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Reads only the current value, so later store-mode changes are seen only when a caller asks
     * again.
     */
    private suspend fun isStoreModeEnabled(): Boolean =
        storeRepository.storeModeStateFlow().first() is StoreModeState.StoreModeEnabled

    fun updateStoreModeState() {
        scope.launch {
            uiStateFlow.update {
                it.copy(
                    isStoreModeEnabled = isStoreModeEnabled(),
                )
            }
        }
    }

    fun pullToRefreshFavoritesUpdate() {
        // If the throttler skips the call, loading is cleared so the refresh indicator does not
        // stay on.
        intervalThrottlerUtil.performThrottleCallRateLimit(
            performAction = {
                scope.launch {
                    setLoading(true)
                    performanceMonitor.startTrace("Favorites List Landing Page Pull To Refresh")
                    val refreshFavorites = favoritesRepository.refreshFavorites()
                    // For any other result, loading stays true until the repository flow emits and
                    // the mapping above sets isLoading to false.
                    if (refreshFavorites is RefreshFavoritesResult.NoFavorites ||
                        refreshFavorites is RefreshFavoritesResult.RefreshInProgress
                    ) {
                        setLoading(false)
                    }
                }
            },
            skipAction = {
                setLoading(false)
            }
        )
    }


    suspend fun shouldShowBottomNav(): Boolean {
        return !isStoreModeEnabled()
    }

    suspend fun shouldShowFavoriteIntro(): Boolean = withContext(scope.coroutineContext) {
        // A missing preference counts as not shown, so a logged-in user with no stored flag sees
        // the intro.
        !(datastoreManager.isFavoriteIntroShownFlow().first() ?: false)
                && authenticationRepository.isLoggedIn()
    }

    fun markNewFavoritesScreenViewed() {
        scope.launch {
            datastoreManager.setNewFavoritesScreenViewed()
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

}
