/*
 * Drives the share screen for one favorites list. getFavoriteListDetails fills a state flow with
 * the list name, visibility, access token and screen text, taken from remote config or from
 * bundled strings. shareFavoritesList turns a token into a deep link, and when no token exists yet
 * it first asks the repository to share the list and stores the returned token. Lasting values
 * reach the screen through uiState, and one-shot success events through sideEffects, all produced
 * in one scope on the injected IO dispatcher.
 */
package com.landelin.shop.flp.viewmodel

import com.landelin.shop.R
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.ShareFavoriteListResult
import com.landelin.repositories.product.model.ListVisibilitySettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class FavoriteListShareViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val favoritesRepository: FavoritesRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager,
    private val deeplinkManager: DeeplinkManager
) : BaseViewModel() {

    /**
     * Every launch below runs here on the IO dispatcher, and uncaught exceptions are passed to the
     * handler from coroutineExceptionHandler().
     */
    private val scope = CoroutineScope(ioDispatcher + coroutineExceptionHandler())

    private val _uiState = MutableStateFlow(FavoriteListShareUiModel())
    /**
     * Read-only view of the same flow that mutableUiState returns, so writes made by the screen
     * show up here too.
     */
    val uiState: StateFlow<FavoriteListShareUiModel> = _uiState
    /** The screen writes its own toggle and dialog flags into the state through this. */
    val mutableUiState: MutableStateFlow<FavoriteListShareUiModel> get() = _uiState

    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost, and emit
     * suspends until the current collectors take it.
     */
    private val _sideEffects = MutableSharedFlow<SharedListSideEffect>()
    val sideEffects: SharedFlow<SharedListSideEffect> = _sideEffects

    fun getFavoriteListDetails(listServiceId: String) {
        scope.launch {
            // A null result is tolerated: the name becomes "", and since null is not PrivateList,
            // the list counts as public with the share button enabled.
            val favoriteListData = favoritesRepository.getFavoriteList(listServiceId)
            // Launched only after getFavoriteList has returned, so the list data is always
            // available inside.
            scope.launch {
                // Each missing remote text becomes an empty string rather than the bundled copy;
                // only a missing favoriteListShare block selects the bundled strings below.
                remoteConfigManager.getShopRemoteConfigValues()?.favoriteListShare?.let { shareData ->
                    _uiState.update { model ->
                        model.copy(
                            listName = favoriteListData?.name ?: "",
                            title = shareData.headerTitle ?: "",
                            content = shareData.content ?: "",
                            toggleTitle = shareData.toggleTitle ?: "",
                            toggleDescription = shareData.toggleDescription ?: "",
                            ctaText = shareData.ctaLabel ?: "",
                            isShareButtonEnabled = favoriteListData?.listVisibilitySettings !is ListVisibilitySettings.PrivateList,
                            isPublic = favoriteListData?.listVisibilitySettings !is ListVisibilitySettings.PrivateList,
                            accessToken = (favoriteListData?.listVisibilitySettings as? ListVisibilitySettings.SharedList)?.accessToken ?: "",
                        )
                    }
                } ?: run {
                    // No remote copy configured: use the bundled strings
                    _uiState.update { model ->
                        model.copy(
                            listName = favoriteListData?.name ?: "",
                            title = resourceProvider.getString(R.string.tc_header_share_list),
                            content = resourceProvider.getString(R.string.tc_content_share_list),
                            toggleTitle = resourceProvider.getString(R.string.tc_toggle_title_share_list),
                            toggleDescription = resourceProvider.getString(R.string.tc_toggle_description_share_list),
                            ctaText = resourceProvider.getString(R.string.Share),
                            isShareButtonEnabled = favoriteListData?.listVisibilitySettings !is ListVisibilitySettings.PrivateList,
                            isPublic = favoriteListData?.listVisibilitySettings !is ListVisibilitySettings.PrivateList,
                            accessToken = (favoriteListData?.listVisibilitySettings as? ListVisibilitySettings.SharedList)?.accessToken ?: "",
                        )
                    }
                }
            }
        }
    }

    /**
     * Without a token, the list is shared through the repository first; with one, the token is
     * reused and the event reports the list as already public.
     */
    fun shareFavoritesList(listServiceId: String, listName: String, accessToken: String) {
        scope.launch {
            // Disables the button and shows the sharing text while the request is pending.
            setLoadingState(true, false, resourceProvider.getString(R.string.Sharing_An_Ellipsis))

            if (accessToken.isEmpty()) {
                when (val shareResult = favoritesRepository.shareFavoriteList(listServiceId)) {
                    is ShareFavoriteListResult.ShareFavoritesListSuccess -> {
                        // Keeps the new token in the state alongside the list details.
                        _uiState.update { model ->
                            model.copy(accessToken = shareResult.accessToken)
                        }
                        analyticsManager.trackAction(LISTS_SHARE_LIST)
                        // A separate coroutine, so the outer one reaches the reset at the end
                        // without waiting for the link or the emit.
                        scope.launch {
                            // With token "abc", the source string is base_url +
                            // "/Favorites/shared/abc?camp=DRT:SharedFavorites"; the deep link that
                            // createDeepLink returns goes into the event.
                            val url = deeplinkManager.createDeepLink(resourceProvider.getString(R.string.base_url) + "/Favorites" + SHARED + shareResult.accessToken + "?camp=DRT:SharedFavorites")
                            _sideEffects.emit(
                                SharedListSideEffect.SharedListSuccess(
                                    listName = listName,
                                    isListAlreadyPublic = false,
                                    deeplinkUrl = url,
                                ),
                            )
                        }
                    }

                    is ShareFavoriteListResult.ShareFavoritesListFailure -> {
                        // Only the error flag is set; no side effect is emitted for a failure.
                        _uiState.update { it.copy( showErrorDialog = true ) }
                    }
                }
            } else {
                analyticsManager.trackAction(LISTS_SHARE_LIST)
                scope.launch {
                    val url = deeplinkManager.createDeepLink(resourceProvider.getString(R.string.base_url) + "/Favorites" + SHARED + accessToken + "?camp=DRT:SharedFavorites")
                    _sideEffects.emit(
                        SharedListSideEffect.SharedListSuccess(
                            listName = listName,
                            isListAlreadyPublic = true,
                            deeplinkUrl = url,
                        ),
                    )
                }
            }
            // Runs after every branch, so the button ends enabled with the Share label even after
            // a failure, possibly before the child coroutine has emitted its event.
            setLoadingState(false, true, resourceProvider.getString(R.string.Share))
        }
    }

    /**
     * Writes all three fields in one update, so collectors see them change together.
     */
    private fun setLoadingState(
        isLoading: Boolean,
        isButtonEnabled: Boolean,
        ctaText: String,
    ) {
        _uiState.update { model ->
            model.copy(
                isLoading = isLoading,
                isShareButtonEnabled = isButtonEnabled,
                ctaText = ctaText,
            )
        }
    }

    companion object {
        private const val LISTS_SHARE_LIST = "Lists:ShareList"
        /**
         * Path segment placed between "/Favorites" and the access token in the share link.
         */
        private const val SHARED = "/shared/"
    }
}
