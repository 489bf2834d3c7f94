/*
 * Turns effects from the public list view model into visible results on the screen. Failure
 * effects open an alert through CustomAlertDialog.showNegativeButtonDialog, using the effect's
 * body, title and button text. Success effects and the max-size effect show a snackbar built from
 * the effect's snackBarInfo. The two multiple-lists effects navigate to the bottom sheet for
 * saving or removing a favorite from lists, passing a model built from the product.
 */
package com.landelin.shop.flp.ui

import android.content.Context
import com.landelin.core.extensions.navigateTo
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.reusuableui.composables.model.CheckListViewType
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.shop.flp.viewmodel.PublicListActionEffect
import kotlinx.coroutines.flow.FlowCollector

internal class PublicListEffectCollector<T>(
    private val context: Context,
    private val snackbarHostState: SnackBarCustomHostState,
    private val screen: FavoritePublicListBottomSheetScreen,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T has no bound, so effects are matched by their runtime type. Because this when is a
        // statement, it need not be exhaustive, and a value that matches no branch is ignored
        // without error.
        when (value) {
            is PublicListActionEffect.RemoveFromFavoritesFailure ->
                CustomAlertDialog.showNegativeButtonDialog(
                    context,
                    value.errorBody,
                    value.errorTitle,
                    value.errorButton,
                )
            is PublicListActionEffect.RemoveFromFavoritesSuccess ->
                with(value.snackBarInfo) { snackbarHostState.show(title, action, actionType) }
            is PublicListActionEffect.AddToFavoritesFailure ->
                CustomAlertDialog.showNegativeButtonDialog(
                    context,
                    value.errorBody,
                    value.errorTitle,
                    value.errorButton,
                )
            is PublicListActionEffect.MaxSizeReached ->
                with(value.snackBarInfo) { snackbarHostState.show(title, action, actionType) }
            is PublicListActionEffect.AddToFavoritesSuccess ->
                with(value.snackBarInfo) { snackbarHostState.show(title, action, actionType) }
            is PublicListActionEffect.AddToFavoritesHasMultipleLists -> {
                // A null product id becomes an empty eCode instead of null.
                val eCode = value.product.productId().orEmpty()
                // Only a SkuProductCardModel supplies a sku. Any other card type, or a null sku,
                // gives an empty sku.
                val sku = (value.product as? SkuProductCardModel)?.sku.orEmpty()
                // The view type is the only field that differs from the remove branch below.
                val model = SaveRemoveFavoriteFromListsModel(
                    viewType = CheckListViewType.ADD_FAVORITE_VIEW,
                    eCode = eCode,
                    sku = sku,
                )
                // The generated Directions action carries the model as its argument to the
                // save/remove lists bottom sheet.
                screen.navigateTo(
                    FavoritePublicListBottomSheetScreenDirections.actionSaveRemoveFavoriteFromListsBottomSheet(
                        model,
                    ),
                )
            }
            is PublicListActionEffect.RemoveFromFavoritesProductInMultipleLists -> {
                // Same extraction as the add branch, so a change to how eCode or sku is read there
                // needs the same change here.
                val eCode = value.product.productId().orEmpty()
                val sku = (value.product as? SkuProductCardModel)?.sku.orEmpty()
                val model = SaveRemoveFavoriteFromListsModel(
                    viewType = CheckListViewType.REMOVE_FAVORITE_VIEW,
                    eCode = eCode,
                    sku = sku,
                )
                // Opens the same bottom sheet as the add branch, but the model carries
                // REMOVE_FAVORITE_VIEW.
                screen.navigateTo(
                    FavoritePublicListBottomSheetScreenDirections.actionSaveRemoveFavoriteFromListsBottomSheet(
                        model,
                    ),
                )
            }
            is PublicListActionEffect.AddToMultipleListFavoritesSuccess ->
                with(value.snackBarInfo) { snackbarHostState.show(title, action, actionType) }
            is PublicListActionEffect.RemoveFromMultipleListFavoritesSuccess ->
                with(value.snackBarInfo) { snackbarHostState.show(title, action, actionType) }
        }
    }
}
