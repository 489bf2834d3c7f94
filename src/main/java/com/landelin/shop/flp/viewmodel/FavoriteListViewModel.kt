/*
 * Runs a favorites screen: it loads the favorites list and recommendations, adds and removes
 * favorites, and reports analytics. Every public action launches work on one scope built from the
 * injected IO dispatcher. Results go into two holders: a StateFlow of FavoritesUiState for the
 * screen content and a Compose state for the app bar. One-off outcomes of adding or removing, such
 * as snack bars and error dialogs, go out as effects on a shared flow instead of as state. Store
 * mode is taken from the first value of the nearby-stores stream and decides whether
 * shop-by-category, recommendations and the bottom nav are shown.
 */
package com.landelin.shop.flp.viewmodel

import com.landelin.shop.R
import androidx.compose.runtime.mutableStateOf
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.constants.DataCollectionPageType
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.model.FavoriteSnackBarInfo
import com.landelin.reusuableui.widget.SnackAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteListViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val favoritesRepository: FavoritesRepository,
    private val storeRepository: StoreRepository,
    private val analyticsManager: AnalyticsManager,
    private val featureFlagRepository: FeatureFlagRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    /**
     * Combines the IO dispatcher with createJob() from BaseViewModel. Every launch here runs on
     * this scope, including the nested launches in collectFavoriteData and
     * collectEmptyFavoriteData, and shouldShowFavoriteIntro borrows its context.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob())

    /**
     * Starts from a default FavoritesUiState. Every writer uses update with copy, so each launch
     * changes only its own fields and keeps the fields written by others.
     */
    val uiState = MutableStateFlow(FavoritesUiState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Starts with a count of 0 and both flags false. Both writers copy the current value, so the
     * store-mode flag and the product count do not overwrite each other.
     */
    val appBarUiState = mutableStateOf(FavoritesAppBarUiState(0, false, false))
    val appBarState = appBarUiState

    /**
     * No replay or buffer is set. If nothing is collecting, an emitted effect is dropped. If a
     * collector exists, emit suspends until the collector takes the effect.
     */
    private val effects = MutableSharedFlow<FavoritesActionEffect>()
    val effectsFlow: SharedFlow<FavoritesActionEffect> = effects

    /**
     * A null id does nothing. Each repository result maps to one effect, except UserNotSignedIn,
     * which emits nothing.
     */
    fun addProductToFavorite(productId: String?) {
        productId?.let {
            scope.launch {
                val addToFavoritesResult = favoritesRepository.addFavorite(productId)
                when (addToFavoritesResult) {
                    AddToFavoritesActionResult.AddToFavoritesSuccess -> {
                        effects.emit(FavoritesActionEffect.AddToFavoritesSuccess)
                    }
                    AddToFavoritesActionResult.AddToFavoritesFailure -> {
                        effects.emit(
                            FavoritesActionEffect.AddToFavoritesFailure(
                                errorTitle = resourceProvider.getString(R.string.add_to_favorites_failed),
                                errorBody = resourceProvider.getString(R.string.add_to_favorites_failed_message),
                                errorButton = resourceProvider.getString(R.string.ok_button)
                            )
                        )
                    }
                    // A full favorites list still shows the "added" snack bar with a View action,
                    // because it is built by buildSnackBarInfo(true).
                    AddToFavoritesActionResult.MaxSizeReached -> effects.emit(
                        FavoritesActionEffect.MaxSizeReached(
                            buildSnackBarInfo(addActionResult = true)
                        )
                    )

                    AddToFavoritesActionResult.UserNotSignedIn -> Unit
                }
            }
        }
    }

    /**
     * The part numbers are read from the current state before the launch, so they match the list
     * as it is at call time. With no favorites, an empty value is sent. For example, cards A1 and
     * B2 are sent as "A1, B2".
     */
    fun favoritesTrackState() {
        val ecodeList = (uiState.value.contentState as? ContentState.HasFavorites)?.favoritesProductList?.map { (it as? ProductCardModel)?.partNumber }
        scope.launch {
            analyticsManager.trackStateWithData(
                state = "Favorites",
                data = mapOf(
                    "ecodeList" to (ecodeList?.joinToString() ?: "")
                )
            )
        }
    }

    /**
     * true gives the "added" title with a View action, and false gives the "removed" title with an
     * Undo action. The strings are looked up through ResourceProvider on each call.
     */
    fun buildSnackBarInfo(addActionResult: Boolean): FavoriteSnackBarInfo {
        return when (addActionResult) {
            true -> {
                FavoriteSnackBarInfo(
                    title = resourceProvider.getString(R.string.added_to_favorites),
                    action = resourceProvider.getString(R.string.favorites_full_message),
                    actionType = SnackAction.View
                )
            }

            else -> {
                FavoriteSnackBarInfo(
                    title = resourceProvider.getString(R.string.removed_from_favorites),
                    action = resourceProvider.getString(R.string.removed_from_favorites_message),
                    actionType = SnackAction.Undo
                )
            }
        }
    }

    /**
     * Replaces recommendedProductState with the repository result. If several calls overlap, the
     * result that finishes last is the one that stays.
     */
    fun getRecommendedProductsList(pageType: ProductRecommendationPage) {
        scope.launch {
            val recommendedProducts = productRecommendationRepository.loadRecommendedProducts(
                page = pageType
            )
            uiState.update {
                it.copy(
                    recommendedProductState = recommendedProducts
                )
            }
        }
    }

    /**
     *  checks store mode state
     */
    fun getStoreModeState() {
        // canShowShopByCategory is the opposite of store mode. Recommendations need the favorites
        // feature flag on and store mode off. Inside update, store mode is read a second time
        // through isStoreModeEnabled.
        scope.launch {
            val storeModeEnabled: Boolean = isStoreModeEnabled()
            uiState.update { favoritesUiState ->
                favoritesUiState.copy(
                    isStoreMode = storeModeEnabled,
                    canShowShopByCategory = !storeModeEnabled,
                    canDisplayProductRecommendations = featureFlagRepository.isFavoritesEnabled() && !isStoreModeEnabled()
                )
            }
            // The app bar gets the same store-mode flag, and only after uiState has been written.
            appBarUiState.value = appBarUiState.value.copy(
                isStoreModeEnabled = storeModeEnabled
            )
            // The store-mode favorites screen is tracked only when store mode is on.
            if (storeModeEnabled) {
                analyticsManager.trackState(ANAL_STORE_MODE_FAV)
            }
        }
    }

    /**
     * Takes only the first emission of the nearby-stores stream, so it suspends until one arrives
     * and ignores later changes. Any state other than StoreModeEnabled counts as off.
     */
    suspend fun isStoreModeEnabled(): Boolean {
        val observeNearbyStores = storeRepository.observeNearbyStores().first()
        return observeNearbyStores is StoreModeState.StoreModeEnabled
    }

    /**
     * The collector stays active for the life of the scope, so each call adds another collector.
     * collectLatest drops the handling of an emission as soon as a newer one arrives. An empty
     * list becomes NoFavorites. Otherwise the login status is read again for each emission.
     */
    fun refreshFavorites() {
        scope.launch {
            val favorites = favoritesRepository.getAllFavorites()
            favorites.collectLatest { favoriteList ->
                if (favoriteList.isEmpty()) {
                    uiState.update { it.copy(contentState = ContentState.NoFavorites) }
                } else {
                    val isLoggedIn = authenticationRepository.isLoggedIn()
                    uiState.update { it.copy(contentState = ContentState.HasFavorites(favoriteList, isLoggedIn)) }
                }
            }
        }
    }

    /**
     * Works like addProductToFavorite. A null id is ignored, success emits the "removed" snack bar
     * with Undo, failure emits the error strings, and UserNotSignedIn emits nothing.
     */
    fun removeProductFromFavorite(productId: String?) {
        productId?.let {
            scope.launch {
                val removeFromFavoritesResult = favoritesRepository.removeFavorite(productId)

                when (removeFromFavoritesResult) {
                    RemoveFavoritesActionResult.RemoveFromFavoritesSuccess -> {
                        effects.emit(FavoritesActionEffect.RemoveFromFavoritesSuccess(buildSnackBarInfo(addActionResult = false)))
                    }

                    RemoveFavoritesActionResult.RemoveFromFavoritesFailure -> {
                        effects.emit(
                            FavoritesActionEffect.RemoveFromFavoritesFailure(
                                errorTitle = resourceProvider.getString(R.string.remove_from_favorites_failed),
                                errorBody = resourceProvider.getString(R.string.remove_from_favorites_failed_message),
                                errorButton = resourceProvider.getString(R.string.ok_button)
                            )
                        )
                    }

                    RemoveFavoritesActionResult.UserNotSignedIn -> Unit
                }
            }
        }
    }

    /**
     * The bottom nav is hidden whenever store mode is on, using the same one-time read.
     */
    suspend fun shouldShowBottomNav(): Boolean = !isStoreModeEnabled()

    /**
     * Runs on the scope's context while the caller waits. A missing stored value counts as not
     * visited. The intro shows only to a logged-in user who has not visited.
     */
    suspend fun shouldShowFavoriteIntro(): Boolean {
        return withContext(scope.coroutineContext) {
            val hasVisited = datastoreManager.observeEntries().first() ?: false
            !hasVisited && authenticationRepository.isLoggedIn()
        }
    }

    /**
     * A null list does nothing. For example, two cards give HasFavorites and a productCount of 2,
     * both in uiState and in the app bar. An empty list starts empty-page recommendations and
     * gives NoFavorites.
     */
    fun updatedFavoritesData(products: List<Any?>?) {
        scope.launch {
            products?.let { favoriteList ->
                val contents = when {
                    favoriteList.isNotEmpty() -> {
                        // Items that are not ProductCardModel are sent as empty ids. The
                        // collection runs in its own launch, so this coroutine does not wait for
                        // it.
                        collectFavoriteData(productIds = favoriteList.map { (it as? ProductCardModel)?.partNumber ?: "" })
                        ContentState.HasFavorites(
                            favoritesProductList = favoriteList,
                            isLoggedIn = authenticationRepository.isLoggedIn()
                        )
                    }
                    else -> {
                        collectEmptyFavoriteData()
                        ContentState.NoFavorites
                    }
                }
                // Login status is read again for the top-level isLoggedIn field, separately from
                // the value stored inside HasFavorites.
                uiState.update {
                    it.copy(
                        contentState = contents,
                        productCount = favoriteList.size,
                        isLoggedIn = authenticationRepository.isLoggedIn()
                    )
                }

                appBarUiState.value = appBarUiState.value.copy(productCount = favoriteList.size)
            }
        }
    }

    /**
     * Runs as a separate launch, and its result is not used.
     */
    private fun collectFavoriteData(productIds: List<String>) {
        scope.launch {
            productRecommendationRepository.collectFavoritesData(productIds)
        }
    }

    /**
     * Runs as a separate launch for the empty-favorites page type, and its result is not used.
     */
    private fun collectEmptyFavoriteData() {
        scope.launch {
            productRecommendationRepository.loadRecommendationsForPage(DataCollectionPageType.EMPTY_FAVORITES)
        }
    }

    /**
     * Records in the datastore that the new favorites screen was viewed. The caller does not wait
     * for the write to finish.
     */
    fun viewedNewFavoritesScreen() {
        scope.launch {
            datastoreManager.markNewFavoritesScreenViewed()
        }
    }

    companion object {
        /**
         * This is the state name passed to trackState, which happens only when store mode is on.
         */
        const val ANAL_STORE_MODE_FAV = "Store Mode Favorites"
    }
}
