/*
 * Backs the screen that creates a new favorite list or renames an existing one and changes its
 * visibility, by calling FavoritesRepository and turning each result into UI output. A loading
 * flag, the name to edit and the public/private status live in a StateFlow. One-off outcomes,
 * meaning success, unchanged, or an alert's title, message and button text, go out through a
 * SharedFlow. Each create or update call sets loading on the caller's thread, does the repository
 * work in the IO scope, emits at most one side effect, and then clears loading. When editing,
 * setListInfoToEdit is called first to prefill the name and visibility from the stored list.
 */
package com.landelin.reusuableui.fragments.viewmodels

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.product.CreateFavoriteListResult
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.UpdateFavoriteListResult
import com.landelin.repositories.product.model.ListVisibilitySettings
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.model.NewListUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects the IO dispatcher, the repository, the string lookup used for alert texts and the
 * analytics manager, which this class exposes but does not call itself.
 */
@HiltViewModel
class FavoriteCreateOrUpdateFavoriteListViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val favoritesRepository: FavoritesRepository,
    private val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    /**
     * Every coroutine launched by this class runs on the injected IO dispatcher, so the uiState
     * writes inside them happen off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher + createJob())

    /**
     * Created with the default settings, so it has no replay and no buffer. An effect emitted
     * while nothing collects is dropped, and emit suspends until every active collector has taken
     * it.
     */
    private val sideEffects = MutableSharedFlow<FavoriteCreateOrUpdateFavoriteListSideEffect>()
    val sideEffectFlow: SharedFlow<FavoriteCreateOrUpdateFavoriteListSideEffect> = sideEffects

    /**
     * Starts not loading, with an empty name and private visibility, until setListInfoToEdit or a
     * create/update call changes it.
     */
    private val mutableUiState = MutableStateFlow(
        NewListUiState(showLoading = false, listNameToEdit = "", isPublicStatus = false)
    )
    val uiState: StateFlow<NewListUiState> = mutableUiState

    fun createNewFavoriteList(listName: String, isPublic: Boolean) {
        // This is set before launching so the spinner shows at once, even while the repository
        // call is still waiting for the IO thread.
        mutableUiState.value = mutableUiState.value.copy(showLoading = true)
        scope.launch {
            // A null result skips the mapping and emits nothing, but loading is still cleared
            // below.
            favoritesRepository.createFavoriteList(listName, isPublic)?.let { result ->
                val sideEffect = when (result) {
                    CreateFavoriteListResult.CreateListSuccess -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.CreateListSuccess(
                            listName,
                            isPublic
                        )
                    }
                    // Each failure case builds its dialog text from string resources when the
                    // result arrives, and all of them use the same OK button text.
                    CreateFavoriteListResult.CreateListFailure -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo(
                            FavoriteCreateOrUpdateFavoriteListAlertDialogInfo(
                                title = resourceProvider.getString(R.string.alert_message_title_error),
                                message = resourceProvider.getString(R.string.favorite_list_alert_create_list_fail),
                                buttonText = resourceProvider.getString(R.string.buttons_ok)
                            )
                        )
                    }
                    // The repository decides whether a name is a duplicate or invalid; this class
                    // only picks the matching dialog strings.
                    CreateFavoriteListResult.DuplicateListName -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo(
                            FavoriteCreateOrUpdateFavoriteListAlertDialogInfo(
                                title = resourceProvider.getString(R.string.favorite_list_alert_duplicate_list_name_title),
                                message = resourceProvider.getString(R.string.favorite_list_alert_duplicate_list_name_message),
                                buttonText = resourceProvider.getString(R.string.buttons_ok)
                            )
                        )
                    }
                    CreateFavoriteListResult.InvalidListName -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo(
                            FavoriteCreateOrUpdateFavoriteListAlertDialogInfo(
                                title = resourceProvider.getString(R.string.favorite_list_alert_invalid_list_name_title),
                                message = resourceProvider.getString(R.string.favorite_list_alert_invalid_list_name_message),
                                buttonText = resourceProvider.getString(R.string.buttons_ok)
                            )
                        )
                    }
                    // Only the create path handles the list-count limit; updateFavoriteListName
                    // has no branch for it.
                    CreateFavoriteListResult.MaxListCountReached -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo(
                            FavoriteCreateOrUpdateFavoriteListAlertDialogInfo(
                                title = resourceProvider.getString(R.string.favorite_list_alert_max_list_title),
                                message = resourceProvider.getString(R.string.favorite_list_alert_max_list_message),
                                buttonText = resourceProvider.getString(R.string.buttons_ok)
                            )
                        )
                    }
                    else -> null
                }
                if (sideEffect != null) {
                    sideEffects.emit(sideEffect)
                }
            }
            // This runs after emit returns, so with a collector attached the spinner is cleared
            // only once the side effect has been delivered.
            mutableUiState.value = mutableUiState.value.copy(showLoading = false)
        }
    }

    /**
     * Prefills the edit form from the stored list with the given service id and leaves showLoading
     * unchanged.
     */
    fun setListInfoToEdit(listServiceId: String) {
        scope.launch {
            // A blank id such as "" or "  " returns without touching state, so any earlier
            // listNameToEdit stays in place.
            if (listServiceId.isBlank()) return@launch
            // If the repository returns null, the state also stays as it was.
            favoritesRepository.getFavoriteList(listServiceId)?.let { item ->
                var isPublic = true
                // Only PrivateList counts as private. Every other visibility type, including ones
                // added later, shows as public.
                when(item.listVisibilitySettings) {
                    is ListVisibilitySettings.PrivateList -> {
                        isPublic = false
                    }
                    else -> {
                        isPublic = true
                    }
                }
                mutableUiState.value = mutableUiState.value.copy(
                    listNameToEdit = item.name,
                    isPublicStatus = isPublic
                )
            }
        }
    }

    /**
     * Sends the new name, the list id and the visibility together in one repository call.
     */
    fun updateFavoriteListName(listName: String, listServiceId: String, isPublic: Boolean) {
        // As when creating, loading is shown at once and cleared at the end of the coroutine,
        // whatever the result.
        mutableUiState.value = mutableUiState.value.copy(showLoading = true)
        scope.launch {
            favoritesRepository.updateFavoriteList(listName, listServiceId, isPublic)?.let { result ->
                val sideEffect = when (result) {
                    UpdateFavoriteListResult.UpdateListSuccess -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.UpdateListSuccess(
                            listName,
                            isPublic
                        )
                    }
                    // This is its own side effect, not a success, and it carries the submitted
                    // name and visibility so the UI can still close or refresh.
                    UpdateFavoriteListResult.ListUnchanged -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.ListUnchanged(
                            listName,
                            isPublic
                        )
                    }
                    // An update failure shows the same error title and message strings as a failed
                    // create.
                    UpdateFavoriteListResult.UpdateListFailure -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo(
                            FavoriteCreateOrUpdateFavoriteListAlertDialogInfo(
                                title = resourceProvider.getString(R.string.alert_message_title_error),
                                message = resourceProvider.getString(R.string.favorite_list_alert_create_list_fail),
                                buttonText = resourceProvider.getString(R.string.buttons_ok)
                            )
                        )
                    }
                    UpdateFavoriteListResult.DuplicateListName -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo(
                            FavoriteCreateOrUpdateFavoriteListAlertDialogInfo(
                                title = resourceProvider.getString(R.string.favorite_list_alert_duplicate_list_name_title),
                                message = resourceProvider.getString(R.string.favorite_list_alert_duplicate_list_name_message),
                                buttonText = resourceProvider.getString(R.string.buttons_ok)
                            )
                        )
                    }
                    UpdateFavoriteListResult.InvalidListName -> {
                        FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo(
                            FavoriteCreateOrUpdateFavoriteListAlertDialogInfo(
                                title = resourceProvider.getString(R.string.favorite_list_alert_invalid_list_name_title),
                                message = resourceProvider.getString(R.string.favorite_list_alert_invalid_list_name_message),
                                buttonText = resourceProvider.getString(R.string.buttons_ok)
                            )
                        )
                    }
                    else -> null
                }
                if (sideEffect != null) {
                    sideEffects.emit(sideEffect)
                }
            }
            // This is reached after a null result, an unmatched result or a delivered emit, so
            // loading never stays on after a normal return.
            mutableUiState.value = mutableUiState.value.copy(showLoading = false)
        }
    }

    companion object

}
