/*
 * Loads a shared favorites list by access token and lets the viewer add or remove its products
 * from their own favorites. A StateFlow holds the screen's content state, which starts as Loading
 * and is replaced once the list result arrives. One-shot outcomes such as snackbars, error dialogs
 * and requests to open the multi-list checklist go out on a separate SharedFlow. Favorite toggles
 * branch on whether the product is already a favorite and on how many lists the user has, run
 * repository calls on the IO scope, and on success rewrite the matching product card inside the
 * state. Results from the checklist sheet and from a guest sign-in come back through their own
 * entry points, which reuse the same state-update and analytics helpers.
 */
package com.landelin.shop.flp.viewmodel

import com.landelin.shop.R
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.di.MainDispatcher
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.PublicListResult
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.repositories.product.model.ProductCardModel
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.repositories.product.model.StandardProductModel
import com.landelin.reusuableui.composables.model.CheckListViewType
import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel
import com.landelin.reusuableui.model.FavoriteSnackBarInfo
import com.landelin.reusuableui.widget.SnackAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Decision logic runs in mainScope and repository work in ioScope, and both write to uiStateFlow
 * and emit to actionEffectsFlow. For that reason, per-product card updates go through a
 * compareAndSet loop, so a write from one scope is not lost to a concurrent write from the other.
 */
class FavoritePublicListViewModel @Inject constructor(
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val favoritesRepository: FavoritesRepository,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository,
    private val datastoreManager: DatastoreManager,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {
    /**
     * Both scopes are built from viewModelJob() plus a dispatcher, so the coroutines launched here
     * share the lifetime of the job that the base view model supplies.
     */
    private val ioScope = CoroutineScope(ioDispatcher + viewModelJob())
    private val mainScope = CoroutineScope(mainDispatcher + viewModelJob())
    /**
     * Screen state starts as Loading until getPublicListByAccessToken stores a result, and every
     * later write replaces the whole FavoritePublicListUiModel.
     */
    private val uiStateFlow = MutableStateFlow(FavoritePublicListUiModel(PublicListContentState.Loading))
    val uiState: StateFlow<FavoritePublicListUiModel> = uiStateFlow

    /**
     * It is created with no replay and no buffer. So emit suspends until each current collector
     * has taken the effect, and an effect emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val actionEffectsFlow = MutableSharedFlow<PublicListActionEffect>()
    val actionEffects: SharedFlow<PublicListActionEffect> = actionEffectsFlow

    // Product to add to favorites once the guest has signed in
    var pendingProductCard: ProductCardModel? = null

    /**
     * Fetches the shared list on the IO scope, reports the viewed product codes to analytics, then
     * maps the repository result onto one content state. Analytics fires before the state changes
     * and for every outcome. For a non-success result, products falls back to an empty list, so
     * the ecodeList value sent is an empty string.
     */
    fun getPublicListByAccessToken(accessToken: String) {
        ioScope.launch {
            val result = favoritesRepository.getPublicList(accessToken)
            val products = (result as? PublicListResult.PublicListSuccess)?.products.orEmpty()
            val ecodeList =  products.map { it.productId() }
            analyticsManager.trackStateWithData(
                "Home: Shared Favorites",
                mapOf("ecodeList" to ecodeList.joinToString()),
            )

            // Each failure outcome maps to its own content state. A repository error becomes
            // ListLinkInvalid, which is a separate state from ListDoesNotExist.
            when (result) {
                PublicListResult.PublicListDoesNotExist,
                -> uiStateFlow.emit(
                    FavoritePublicListUiModel(PublicListContentState.ListDoesNotExist),
                )
                PublicListResult.PublicListError -> uiStateFlow.emit(
                    FavoritePublicListUiModel(PublicListContentState.ListLinkInvalid),
                )

                PublicListResult.PublicListNowPrivate -> uiStateFlow.emit(
                    FavoritePublicListUiModel(PublicListContentState.ListNowPrivate),
                )

                is PublicListResult.PublicListSuccess -> uiStateFlow.update {
                    // A successful list with zero products becomes NoProducts and keeps only the
                    // name. Otherwise the products are converted to cards, and isLoggedIn is a
                    // snapshot read once here; handleGuestFavoritesFlowResult refreshes it after a
                    // sign-in.
                    when {
                        result.products.isNotEmpty() -> PublicListContentState.HasProducts(
                            products = result.products.map { it.toCardModel() },
                            listName = result.listName,
                            isLoggedIn = authenticationRepository.isLoggedIn(),
                        )
                        else -> PublicListContentState.NoProducts(
                            listName = result.listName,
                        )
                    }.let { FavoritePublicListUiModel(it) }
                }
            }
        }
    }

    // Method related to Favorites
    fun handleFavorite(productCardModel: ProductCardModel) {
        // The card's favorite flag is read before launching, so the branch follows the card as the
        // caller passed it: true means remove, false means add.
        val isRemovingFromFavorites = productCardModel.isFavorite
        mainScope.launch {
            when {
                isRemovingFromFavorites -> {
                    val productId = productCardModel.productId().orEmpty()
                    val sku = (productCardModel as? SkuProductCardModel)?.sku.orEmpty()
                    // When the product sits in more than one of the user's lists, no removal
                    // happens here. Instead, the effect asks the UI to open the checklist, whose
                    // outcome comes back through postSaveRemoveFavoriteSideEffect.
                    when (favoritesRepository.isInMultipleLists(productId, sku)) {
                        true -> {
                            actionEffectsFlow.emit(
                                value = PublicListActionEffect
                                    .RemoveFromFavoritesProductInMultipleLists(
                                        product = productCardModel,
                                    ),
                            )
                        }

                        else -> {
                            // Single-list removal runs on the IO scope. Unlike the lookup above, a
                            // card without a product id stops here with no effect, instead of
                            // being treated as an empty id.
                            ioScope.launch {
                                val productId = productCardModel.productId() ?: return@launch
                                val sku = (productCardModel as? SkuProductCardModel)?.sku.orEmpty()
                                val result = favoritesRepository.removeFromFavorites(
                                    productId = productId,
                                    sku = sku,
                                )

                                // On success, the card is rewritten first, then analytics logs one
                                // changed list, then the snackbar effect is emitted.
                                // UserNotSignedIn produces no state change and no effect.
                                when (result) {
                                    RemoveFavoritesActionResult.RemoveFromFavoritesFailure -> {
                                        actionEffectsFlow.emit(
                                            value = PublicListActionEffect.RemoveFromFavoritesFailure(
                                                errorTitle = resourceProvider.getString(
                                                    R.string.exception_alert_title,
                                                ),
                                                errorBody = resourceProvider.getString(
                                                    R.string.exp_alert_list_favorite_hint_2,
                                                ),
                                                errorButton = resourceProvider.getString(
                                                    R.string.ok,
                                                ),
                                            ),
                                        )
                                    }

                                    RemoveFavoritesActionResult.RemoveFromFavoritesSuccess -> {
                                        // Logs "Lists:RemoveFromList:1:Shared" with the product id
                                        // as ecode, because this path removes the product from
                                        // exactly one list.
                                        trackListEvent(productId, "RemoveFromList", "1")
                                        updateFavoritesStatus(
                                            productId = (
                                                productCardModel
                                                    .productId() ?: ""
                                                ),
                                            sku = when (
                                                productCardModel
                                            ) {
                                                is SkuProductCardModel
                                                -> productCardModel
                                                    .sku.orEmpty()

                                                else -> ""
                                            },
                                        )
                                        actionEffectsFlow.emit(
                                            value = PublicListActionEffect
                                                .RemoveFromFavoritesSuccess(
                                                    snackBarInfo = buildSnackBarInfo(
                                                        isAdditionToFavorites = false,
                                                    ),
                                                ),
                                        )
                                    }

                                    RemoveFavoritesActionResult.UserNotSignedIn -> Unit
                                }
                            }
                        }
                    }
                }

                // Adding is also handed to the checklist sheet when the user has several lists;
                // only the else branch below adds directly.
                favoritesRepository.hasMultipleLists() -> {
                    actionEffectsFlow.emit(
                        value = PublicListActionEffect.AddToFavoritesHasMultipleLists(
                            product = productCardModel,
                        ),
                    )
                }

                else -> {
                    // Runs the add with the IO scope's context while the launch stays in the main
                    // scope. Both success and failure are reported from inside the helper.
                    mainScope.launch {
                        withContext(ioScope.coroutineContext) {
                            addProductToFavoritesSingleList(productCardModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the outcome that the multi-list checklist sheet reports after a save. A closed sheet
     * always refreshes the card's favorite flag. Then, depending on the view type, it emits the
     * sheet's snackbar if one was provided and logs analytics with the sheet's own list count.
     */
    fun postSaveRemoveFavoriteSideEffect(
        checklistSideEffects: MultiListFavoritesViewModel.ChecklistSheetSideEffects,
    ) {
        mainScope.launch {
            when (checklistSideEffects) {
                is MultiListFavoritesViewModel.ChecklistSheetSideEffects.CloseChecklistSheet -> {
                    // The card refresh happens before the view type check, so view types that fall
                    // to the else branch below still get their card updated.
                    updateFavoritesStatus(
                        productId = checklistSideEffects.eCode,
                        sku = checklistSideEffects.sku,
                    )
                    when (checklistSideEffects.viewType) {
                        CheckListViewType.ADD_FAVORITE_VIEW -> {
                            checklistSideEffects.snackBarInfo?.let {
                                actionEffectsFlow.emit(
                                    value = PublicListActionEffect
                                        .AddToMultipleListFavoritesSuccess(
                                            snackBarInfo = it,
                                        ),
                                )
                            }
                            // Uses the sheet's listsChangedCount as the count segment, so adding a
                            // product to three lists yields "Lists:AddToList:3:Shared".
                            trackListEvent(
                                checklistSideEffects.eCode,
                                "AddToList",
                                checklistSideEffects.listsChangedCount,
                            )
                        }

                        CheckListViewType.REMOVE_FAVORITE_VIEW -> {
                            checklistSideEffects.snackBarInfo?.let {
                                actionEffectsFlow.emit(
                                    value = PublicListActionEffect
                                        .RemoveFromMultipleListFavoritesSuccess(
                                            snackBarInfo = it,
                                        ),
                                )
                            }
                            trackListEvent(
                                checklistSideEffects.eCode,
                                "RemoveFromList",
                                checklistSideEffects.listsChangedCount,
                            )
                        }
                        else -> return@launch
                    }
                }

                is MultiListFavoritesViewModel
                .ChecklistSheetSideEffects.CloseChecklistSheetWithFailure,
                -> {
                    // A failed save reuses the texts supplied by the sheet instead of local string
                    // resources, and leaves the cards untouched. A request to create a new list
                    // needs nothing from this screen.
                    when (checklistSideEffects.viewType) {
                        CheckListViewType.ADD_FAVORITE_VIEW -> actionEffectsFlow.emit(
                            value = PublicListActionEffect.AddToFavoritesFailure(
                                errorTitle = checklistSideEffects.errorTitle,
                                errorBody = checklistSideEffects.errorBody,
                                errorButton = checklistSideEffects.buttonLabel,
                            ),
                        )
                        CheckListViewType.REMOVE_FAVORITE_VIEW -> actionEffectsFlow.emit(
                            value = PublicListActionEffect.RemoveFromFavoritesFailure(
                                errorTitle = checklistSideEffects.errorTitle,
                                errorBody = checklistSideEffects.errorBody,
                                errorButton = checklistSideEffects.buttonLabel,
                            ),
                        )
                        else -> return@launch
                    }
                }
                is MultiListFavoritesViewModel.ChecklistSheetSideEffects.NavigateToCreateList -> Unit
            }
        }
    }

    /**
     * Resumes a favorite action that a guest started before signing in. On LoginSuccess, the
     * pending card is added to the single list, a loaded product list is rebuilt with a fresh
     * login flag, and guest favorites kept in the datastore are cleared on the IO scope. Any other
     * result does nothing except drop the pending card.
     */
    fun handleGuestFavoritesFlowResult(authenticationResult: AuthenticationState) {
        when (authenticationResult) {
            is AuthenticationState.LoginSuccess -> {
                // The card is captured by let before the coroutine starts, so clearing
                // pendingProductCard at the end of this method does not affect the add already
                // launched.
                pendingProductCard?.let { productCardModel ->
                    mainScope.launch {
                        withContext(ioScope.coroutineContext) {
                            addProductToFavoritesSingleList(productCardModel)
                        }
                    }
                }
                // Only a HasProducts state is rebuilt, since it is the only content state here
                // that carries isLoggedIn; every other state is written back unchanged.
                uiStateFlow.update { uiState ->
                    val contentState = uiState.contentState
                    uiState.copy(
                        contentState = (contentState as? PublicListContentState.HasProducts)?.let {
                            PublicListContentState.HasProducts(
                                products = it.products,
                                listName = it.listName,
                                isLoggedIn = authenticationRepository.isLoggedIn(),
                            )
                        } ?: contentState,
                    )
                }
                ioScope.launch { datastoreManager.clearGuestFavorites() }
            }

            else -> Unit
        }
        // Runs for every authentication result, so a failed or cancelled sign-in also discards the
        // pending product.
        pendingProductCard = null
    }

    /**
     * Adds one product to the user's single list and reports the outcome as an effect. A card
     * without a product id returns before any repository call or effect, and UserNotSignedIn also
     * emits nothing.
     */
    private suspend fun addProductToFavoritesSingleList(
        productCardModel: ProductCardModel,
    ) {
        val productId = productCardModel.productId() ?: return
        val sku = (productCardModel as? SkuProductCardModel)?.sku.orEmpty()
        when (favoritesRepository.addToFavorites(productId = productId, sku = sku)) {
            AddToFavoritesActionResult.AddToFavoritesFailure -> actionEffectsFlow.emit(
                value = PublicListActionEffect.AddToFavoritesFailure(
                    errorTitle = resourceProvider.getString(
                        R.string.exp_alert_favorite_hint,
                    ),
                    errorBody = resourceProvider.getString(
                        R.string.exp_alert_favorite_body,
                    ),
                    errorButton = resourceProvider.getString(
                        R.string.ok,
                    ),
                ),
            )

            // On success, the card is refreshed, "Lists:AddToList:1:Shared" is logged, and a
            // snackbar with a View action is emitted.
            AddToFavoritesActionResult.AddToFavoritesSuccess -> {
                updateFavoritesStatus(
                    productId = (
                        productCardModel
                            .productId() ?: ""
                        ),
                    sku = when (
                        productCardModel
                    ) {
                        is SkuProductCardModel -> productCardModel.sku.orEmpty()
                        else -> ""
                    },
                )

                trackListEvent(productId, "AddToList", "1")
                actionEffectsFlow.emit(
                    value = PublicListActionEffect.AddToFavoritesSuccess(
                        snackBarInfo = buildSnackBarInfo(isAdditionToFavorites = true),
                    ),
                )
            }

            // Reaching the list size limit passes the product back together with a snackbar that
            // offers a View action, instead of an error dialog.
            AddToFavoritesActionResult.MaxSizeReached -> actionEffectsFlow.emit(
                value = PublicListActionEffect.MaxSizeReached(
                    product = productCardModel,
                    snackBarInfo = FavoriteSnackBarInfo(
                        title = resourceProvider.getString(
                            R.string.favorites_snackbar_max_list,
                        ),
                        actionType = SnackAction.View,
                        action = resourceProvider.getString(
                            R.string.view,
                        ),
                    ),

                ),
            )

            AddToFavoritesActionResult.UserNotSignedIn -> Unit
        }
    }

    /**
     * Addition gets its own title plus a View action. Removal gets a different title, action type
     * None and an empty action label.
     */
    private fun buildSnackBarInfo(isAdditionToFavorites: Boolean): FavoriteSnackBarInfo {
        return when {
            isAdditionToFavorites ->
                FavoriteSnackBarInfo(
                    title = resourceProvider.getString(
                        R.string.favorites_snackbar_shared,
                    ),
                    actionType = SnackAction.View,
                    action = resourceProvider.getString(
                        R.string.view,
                    ),
                )

            else ->
                FavoriteSnackBarInfo(
                    title = resourceProvider.getString(
                        R.string.favorites_snackbar_remove,
                    ),
                    actionType = SnackAction.None,
                    action = "",
                )
        }
    }

    /**
     * Rewrites the favorite flag of every card matching the given product, using a compare-and-set
     * loop. It reads the current state, builds the new one, and retries if another coroutine
     * changed uiStateFlow in between. A retry recomputes the whole list, so updateFavorite can run
     * more than once for the same card. If the state is not HasProducts, the same content is
     * written back and the loop ends on its first pass.
     */
    private suspend fun updateFavoritesStatus(productId: String, sku: String) {
        do {
            val contentStateFlowValue = uiStateFlow.value
            var currentContentState = contentStateFlowValue.contentState
            (currentContentState as? PublicListContentState.HasProducts)?.let {
                val updatedList = it.products.map {
                    when (it) {
                        is StandardProductModel -> {
                            // Standard cards match on product id alone and query with an empty
                            // sku. For example, with products 12 and 34 shown, an update for 12
                            // touches only the first card.
                            if (it.productId() == productId) {
                                it.copy(
                                    isFavorite = favoritesRepository.updateFavorite(
                                        productId = it.productId().orEmpty(),
                                        sku = "",
                                    ),
                                )
                            } else {
                                it
                            }
                        }

                        is SkuProductCardModel -> {
                            // SKU cards must match both id and sku. For example, with two SKU
                            // cards of product 12 having skus A and B, an update for sku B changes
                            // only the B card.
                            if (it.productId() == productId && it.sku == sku) {
                                it.copy(
                                    isFavorite = favoritesRepository.updateFavorite(
                                        productId = it.productId().orEmpty(),
                                        sku = it.sku,
                                    ),
                                )
                            } else {
                                it
                            }
                        }

                        else -> it
                    }
                }
                // The state is rebuilt with the old name and login flag, so only the product list
                // differs.
                currentContentState = PublicListContentState.HasProducts(
                    products = updatedList,
                    listName = it.listName,
                    isLoggedIn = it.isLoggedIn,
                )
            }
            // The copy keeps every other field of the ui model. compareAndSet checks by equality
            // against the snapshot read at the top of the loop, so any intervening write makes it
            // return false and repeat the loop.
            val newContentStateFlowValue = contentStateFlowValue.copy(
                contentState = currentContentState,
            )
        } while (
            !uiStateFlow
                .compareAndSet(contentStateFlowValue, newContentStateFlowValue)
        )
    }

    /**
     * Formats the event name as Lists:action:count:Shared. For example, action AddToList with
     * count "2" gives "Lists:AddToList:2:Shared", which is sent with the product code under the
     * key ecode.
     */
    private fun trackListEvent(ecode: String, action: String, listsChangedCount: String) {
        val formattedAction = "Lists:$action:$listsChangedCount:Shared"
        analyticsManager.trackEvent(formattedAction, mapOf("ecode" to ecode))
    }

    companion object
}
