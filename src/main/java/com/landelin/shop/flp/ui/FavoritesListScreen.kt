/*
 * Builds the favorites list screen from two view models, with FavoritesScreenUi hosting the
 * content and a snackbar that share one selected-product holder. UI state moves from the favorites
 * view model's uiStateFlow through FavoritesContentView into FavoritesContent, which picks a list,
 * a shimmer or an empty view. User actions leave as FavoritesScreenAction values through
 * actionListener, while one-off results arrive on effectsFlow and become dialogs or snackbars in
 * ObserveEffects. Removing a product first stores it in the holder, so the snackbar's undo can
 * read its part number and add it back.
 */
package com.landelin.shop.flp.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.ActionButtonInfo
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.SnackAction
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.reusuableui.widget.snackBarComposeWidget
import com.landelin.shop.flp.R
import com.landelin.shop.flp.viewmodel.ContentState
import com.landelin.shop.flp.viewmodel.FavoriteListViewModel
import com.landelin.shop.flp.viewmodel.FavoritesActionEffect
import com.landelin.shop.flp.viewmodel.FavoritesAppBarUiState
import com.landelin.shop.flp.viewmodel.FavoritesUiState
import com.landelin.shop.taxonomy.viewmodel.ShopCategoryTaxonomyViewModel
import kotlinx.coroutines.flow.StateFlow
import com.landelin.shop.taxonomy.viewmodel.TaxonomyState

/**
 * Binds the taxonomy view model's categories flow and loadCategories call. When
 * fetchRecommendedProducts is invoked, it asks the favorites view model for empty-favorites
 * recommendations.
 */
@Composable
fun FavoritesListScreen(
    favoriteListViewModel: FavoriteListViewModel,
    shopCategoryTaxonomyViewModel: ShopCategoryTaxonomyViewModel,
    actionListener: (FavoritesScreenAction) -> Unit = { }
) {
    FavoritesScreenUi(
        flow = shopCategoryTaxonomyViewModel.categories,
        viewModel = favoriteListViewModel,
        actionListener = actionListener,
        fetchShopByCategoryDetails = { shopCategoryTaxonomyViewModel.loadCategories() },
        fetchRecommendedProducts = {
            favoriteListViewModel.getRecommendedProductsList(ProductRecommendationPage.EmptyFavorites)
        }
    )
}

/**
 * The flow is typed as StateFlow<*> and is only narrowed to TaxonomyState inside
 * FavoritesContent's empty branch.
 */
@Composable
fun FavoritesScreenUi(
    flow: StateFlow<*>?,
    viewModel: FavoriteListViewModel? = null,
    actionListener: (FavoritesScreenAction) -> Unit = { },
    fetchShopByCategoryDetails: () -> Unit = {},
    fetchRecommendedProducts: () -> Unit = {}
) {
    // Holds the product most recently removed from the list. FavoritesContent writes it and
    // SnackBarView reads its part number on undo, so both must receive this same instance.
    val product = remember { mutableStateOf<ProductCardModel?>(null) }

    // Remembered so the host survives recomposition. ObserveEffects shows messages on it and
    // snackBarComposeWidget displays them, so both need the same object.
    val snackBarCustomHostState = remember { SnackBarCustomHostState() }
    // With a null viewModel nothing below is composed: no effects are collected and no content or
    // snackbar appears.
    viewModel?.let { viewModel ->
        ObserveEffects(viewModel, snackBarCustomHostState)
        PageView(scrollable = false) {
            Box(modifier = Modifier.fillMaxSize()) {
                FavoritesContentView(
                    viewModel = viewModel,
                    flow = flow,
                    actionListener = actionListener,
                    fetchShopByCategoryDetails = fetchShopByCategoryDetails,
                    fetchRecommendedProducts = fetchRecommendedProducts,
                    product = product
                )
                // Declared after the content inside the Box, so the snackbar is drawn on top of
                // the list. Undo calls addProductToFavorite, and store mode is read lazily from
                // appBarState.
                SnackBarView(
                    viewModel::addProductToFavorite,
                    { viewModel.appBarState.value.isStoreModeEnabled },
                    product,
                    snackBarCustomHostState
                )
            }
        }
    }
}

/**
 * Collects the view model's uiStateFlow and forwards the latest value, binding removal to
 * removeProductFromFavorite; each new emission recomposes the content.
 */
@Composable
fun FavoritesContentView(
    viewModel: FavoriteListViewModel,
    flow: StateFlow<*>?,
    actionListener: (FavoritesScreenAction) -> Unit,
    fetchShopByCategoryDetails: () -> Unit,
    fetchRecommendedProducts: () -> Unit,
    product: MutableState<ProductCardModel?>
) {
    // collectAsState on a StateFlow starts from its current value, so the first frame already has
    // a state to render.
    val uiState = viewModel.uiStateFlow.collectAsState().value
    FavoritesContent(
        uiState = uiState,
        removeFavoriteProduct = viewModel::removeProductFromFavorite,
        flow = flow,
        actionListener = actionListener,
        fetchShopByCategoryDetails = fetchShopByCategoryDetails,
        fetchRecommendedProducts = fetchRecommendedProducts,
        product = product
    )
}

/**
 * Takes all data and callbacks as parameters and holds no view model, which lets the previews
 * drive it with fixed states and no-op lambdas.
 */
@Composable
fun FavoritesContent(
    uiState: FavoritesUiState,
    removeFavoriteProduct: (String) -> Unit,
    flow: StateFlow<*>?,
    actionListener: (FavoritesScreenAction) -> Unit,
    fetchShopByCategoryDetails: () -> Unit,
    fetchRecommendedProducts: () -> Unit,
    product: MutableState<ProductCardModel?>
) {
    // Outside store mode the column gets 64 dp of bottom padding; in store mode it gets none.
    Column(
        modifier = Modifier.whenCondition(!uiState.isStoreMode) { padding(bottom = 64.dp) }
    ) {
        // Loading shows a shimmer, NoFavorites shows the empty view and HasFavorites shows the
        // list; any other ContentState renders nothing inside the column.
        when (val contentState = uiState.contentState) {
            is ContentState.HasFavorites -> {
                // filterIsInstance drops entries that are not ProductCardModel, and a null list
                // stays null.
                FavoriteProductsListView(
                    contentState.favoritesProductList?.filterIsInstance<ProductCardModel>(),
                    { actionListener(FavoritesScreenAction.OnProductCardClick(it)) },
                    { productModel: ProductCardModel ->
                        // Kept so that the snackbar's undo can add the product back
                        product.value = productModel
                        // Logged-in users remove the product directly by part number, and orEmpty
                        // turns a null part number into an empty string. Guests are sent to login
                        // instead, and nothing is removed here.
                        if (uiState.isLoggedIn) {
                            removeFavoriteProduct(productModel.partNumber.orEmpty())
                        } else {
                            // The part number is read back from the holder just set; toString
                            // turns a null part number into the text "null".
                            actionListener(
                                FavoritesScreenAction.NavigateToGuestLogin(product.value?.partNumber.toString())
                            )
                        }
                    },
                    { actionListener(FavoritesScreenAction.OnAddToCartClick(it)) }
                )
            }

            ContentState.Loading -> {
                ProductsListShimmer()
            }

            ContentState.NoFavorites -> {
                // The generic argument is erased at runtime, so this cast only checks that the
                // value is a StateFlow, not what it emits.
                NoFavoritesView(
                    fetchShopByCategoryDetails,
                    fetchRecommendedProducts,
                    @Suppress("UNCHECKED_CAST") (flow as StateFlow<TaxonomyState>?),
                    uiState.recommendedProductState,
                    uiState.canShowShopByCategory,
                    uiState.canDisplayProductRecommendations,
                    uiState.isLoggedIn,
                    actionListener
                )
            }

            else -> { }
        }
    }
}

/**
 * Builds the favorites app bar from FavoritesAppBarUiState and resource flags, and translates bar
 * events into FavoritesScreenAction values.
 */
@Composable
fun FavoritesTopAppBar(
    appBarInfoState: FavoritesAppBarUiState,
    actionListener: (FavoritesScreenAction) -> Unit
) {
    // In store mode the icon shows and the action button is hidden. Outside store mode, a two-pane
    // layout hides the icon and shows the button, and a single pane shows the icon and hides the
    // button.
    val showIcon = appBarInfoState.isStoreModeEnabled ||
        !LocalContext.current.resources.getBoolean(R.bool.should_show_as_two_pane)
    val isStoreMode = appBarInfoState.isStoreModeEnabled
    val showActionButton = if (isStoreMode) false else LocalContext.current.resources.getBoolean(R.bool.should_show_as_two_pane)
    val productCount = appBarInfoState.productCount
    // A count of 3 gives the plural format filled with 3; a count of 0 or less gives a null
    // subtitle.
    val messageCount = LocalContext.current.resources
        .getQuantityString(R.plurals.lbl_products_count_format, productCount, productCount)
        .takeIf { productCount > 0 }
    AppBar(
        title = "Favorites",
        subtitle = messageCount,
        contentColor = colorResource(R.color.app_bar_background_color),
        showSearch = isStoreMode,
        rightActionIcon = if (showIcon) R.drawable.ic_favorite_lists else null,
        onAppBarEvent = { event: AppBarEvents ->
            val isStoreModeEnabled = appBarInfoState.isStoreModeEnabled
            if (event == AppBarEvents.OnRightActionClickListener) {
                // Both events send the store-mode flag from the appBarInfoState of the last
                // composition; other AppBarEvents are ignored.
                actionListener(FavoritesScreenAction.OnSearch(isStoreModeEnabled))
            } else if (event == AppBarEvents.OnBackClickListener) {
                actionListener(FavoritesScreenAction.NavigateBack(isStoreModeEnabled))
            }
        },
        titleTextStyle = appFonts.headline1,
        actionTextStyle = appFonts.subTitle2,
        actionButtonInfo = ActionButtonInfo(
            showActionButton = showActionButton,
            actionButtonClickCallback = { actionListener(FavoritesScreenAction.NavigateToShortcuts) },
            actionButtonTextStyle = appFonts.link1
        )
    )
}

/**
 * Collects one-off effects from the view model while this composable stays in composition.
 * Failures open a notice dialog, and removal success or max-size results show a snackbar.
 */
@Composable
fun ObserveEffects(
    viewModel: FavoriteListViewModel,
    snackBarCustomHostState: SnackBarCustomHostState
) {
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once and is not restarted on recomposition, even if the
    // arguments change; leaving composition cancels it.
    LaunchedEffect(Unit) {
        // Effects are handled one at a time and in order, because the collector finishes each
        // branch before it takes the next value.
        viewModel.effectsFlow.collect { effect: FavoritesActionEffect ->
            when (effect) {
                is FavoritesActionEffect.RemoveFromFavoritesFailure -> {
                    // Uses the context captured during composition, since LocalContext can only be
                    // read from composable code and not from the coroutine.
                    AlertDialogUtil.showNoticeDialog(
                        context,
                        effect.errorBody,
                        effect.errorTitle,
                        effect.errorButton
                    )
                }

                is FavoritesActionEffect.RemoveFromFavoritesSuccess -> {
                    // Shows the removal snackbar with its action; SnackBarView checks the result
                    // for Undo.
                    snackBarCustomHostState.show(
                        effect.snackBarInfo.title,
                        effect.snackBarInfo.action,
                        effect.snackBarInfo.actionType
                    )
                }

                is FavoritesActionEffect.AddToFavoritesFailure -> {
                    // Add failures use the same notice dialog path as removal failures.
                    AlertDialogUtil.showNoticeDialog(
                        context,
                        effect.errorBody,
                        effect.errorTitle,
                        effect.errorButton
                    )
                }

                is FavoritesActionEffect.MaxSizeReached -> {
                    // Reaching the maximum shows a snackbar rather than a dialog, built from the
                    // same snackBarInfo fields as a removal success.
                    snackBarCustomHostState.show(
                        effect.snackBarInfo.title,
                        effect.snackBarInfo.action,
                        effect.snackBarInfo.actionType
                    )
                }
                else -> { }
            }
        }
    }
}

/**
 * Hosts the snackbar and turns its Undo result into a re-add call that uses the stored product's
 * part number.
 */
@Composable
private fun SnackBarView(
    actionListener: (String) -> Unit,
    isStoreMode: () -> Boolean,
    state: MutableState<ProductCardModel?>,
    snackBarCustomHostState: SnackBarCustomHostState
) {
    // The store-mode flag is read once and remembered, so later appBarState changes do not alter
    // this padding until SnackBarView leaves and re-enters composition.
    val isStoreMode = remember { isStoreMode() }
    Column(
        modifier = Modifier.whenCondition(!isStoreMode) { padding(bottom = 64.dp) }
    ) {
        snackBarComposeWidget(
            snackBarCustomHostState
        ) { actionResult: SnackAction ->
            if (actionResult == SnackAction.Undo) {
                // Reads the holder when undo fires, so it re-adds the most recently removed
                // product; if nothing was stored, the text "null" is passed.
                actionListener(state.value?.partNumber.toString())
            }
        }
    }
}
