/*
 * Turns favorites effects from the cart view model into UI work on the cart fragment: row updates
 * in the cart adapter, snackbars, alert dialogs and navigation to the favorites list bottom sheet.
 * Successful add and remove effects flip the row's favorite flag on a copy of the item and then
 * show the effect's snackbar, while failures only show a dialog. Effects that need a list choice
 * open the bottom sheet with the item's codes instead of changing the row.
 */
package com.landelin.moderncart.fragment

import android.view.View
import com.landelin.core.extensions.navigateTo
import com.landelin.moderncart.viewmodel.FavoritesActionEffect
import com.landelin.reusuableui.composables.model.CheckListViewType
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel

class ModernCartFragmentFavoritesEffectObserver(private val fragment: ModernCartFragment) :
    (Any) -> Unit {
    override fun invoke(effect: Any) {
        // The when is used as a statement with no else branch, so an effect of any other type is
        // ignored.
        when (effect) {
            is FavoritesActionEffect.AddToFavoritesSuccess -> {
                fragment.cartAdapter?.apply {
                    // A copy with isFavorite set to true is passed, so the effect's own cartItem
                    // is left unchanged.
                    updateItem(
                        oldItem = effect.cartItem.copy().apply { isFavorite = true },
                        recyclerView = fragment.binding?.cartRecyclerView
                    )
                }
                effect.snackBarInfo.let {
                    fragment.snackBarHostState.show(
                        title = it.title,
                        actionLabel = it.action,
                        actionType = it.actionType
                    )
                }
            }

            is FavoritesActionEffect.RemoveFromFavoritesSuccess -> {
                fragment.cartAdapter?.apply {
                    // Mirrors the add case, passing a copy with isFavorite set to false.
                    updateItem(
                        oldItem = effect.cartItem.copy().apply { isFavorite = false },
                        recyclerView = fragment.binding?.cartRecyclerView
                    )
                }
                effect.snackBarInfo.let {
                    fragment.snackBarHostState.show(
                        title = it.title,
                        actionLabel = it.action,
                        actionType = it.actionType
                    )
                }
            }

            is FavoritesActionEffect.UpdateFavoritesSuccess -> {
                fragment.cartAdapter?.apply {
                    // The item is passed as given, with no favorite flag forced, and the snackbar
                    // below is shown only when the effect carries one.
                    updateItem(
                        oldItem = effect.cartItem,
                        recyclerView = fragment.binding?.cartRecyclerView
                    )
                }
                effect.snackBarInfo?.let {
                    fragment.snackBarHostState.show(
                        title = it.title,
                        actionLabel = it.action,
                        actionType = it.actionType
                    )
                }
            }

            FavoritesActionEffect.MoveToFavoritesLoading -> {
                // The loading effect only changes content visibility; no row or snackbar is
                // touched here.
                fragment.setContentVisibility(View.VISIBLE)
            }

            is FavoritesActionEffect.AddToFavoritesFailure -> {
                // Failure shows a one-button dialog whose title, message and button text all come
                // from the effect's alertDialogInfo; the row is not updated.
                CustomAlertDialog.showNegativeButtonDialog(
                    fragment.requireContext(),
                    message = effect.alertDialogInfo.message,
                    title = effect.alertDialogInfo.title,
                    negativeButtonText = effect.alertDialogInfo.positiveButtonTitle
                )
            }

            is FavoritesActionEffect.RemoveFromFavoritesFailure -> {
                CustomAlertDialog.showNegativeButtonDialog(
                    fragment.requireContext(),
                    message = effect.alertDialogInfo.message,
                    title = effect.alertDialogInfo.title,
                    negativeButtonText = effect.alertDialogInfo.positiveButtonTitle
                )
            }

            is FavoritesActionEffect.MaxSizeReached -> {
                // Reaching the size limit only shows a snackbar; the cart row is left as it is.
                fragment.snackBarHostState.show(
                    title = effect.snackBarInfo.title,
                    actionLabel = effect.snackBarInfo.action,
                    actionType = effect.snackBarInfo.actionType
                )
            }

            is FavoritesActionEffect.AddToFavoritesHasMultipleLists -> {
                // With several lists the bottom sheet opens in ADD_FAVORITE_VIEW; a null eCode or
                // sku is sent as an empty string through orEmpty.
                fragment.navigateTo(
                    directions = ModernCartFragmentDirections.actionSaveRemoveFavoriteFromListsBottomSheet(
                        SaveRemoveFavoriteFromListsModel(
                            viewType = CheckListViewType.ADD_FAVORITE_VIEW,
                            eCode = effect.cartItem.eCode.orEmpty(),
                            sku = effect.cartItem.sku.orEmpty()
                        )
                    )
                )
            }

            is FavoritesActionEffect.RemoveFromFavoritesProductInMultipleLists -> {
                // Same bottom sheet as the add case, opened in REMOVE_FAVORITE_VIEW.
                fragment.navigateTo(
                    directions = ModernCartFragmentDirections.actionSaveRemoveFavoriteFromListsBottomSheet(
                        SaveRemoveFavoriteFromListsModel(
                            viewType = CheckListViewType.REMOVE_FAVORITE_VIEW,
                            eCode = effect.cartItem.eCode.orEmpty(),
                            sku = effect.cartItem.sku.orEmpty()
                        )
                    )
                )
            }
        }
    }
}
