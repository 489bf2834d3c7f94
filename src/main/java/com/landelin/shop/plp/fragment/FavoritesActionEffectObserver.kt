/*
 * Reacts to one-shot favorites effects from the view model with list and message updates.
 * Successes show a snackbar built from the effect's snackBarInfo, and failures show a notice
 * dialog from the effect's error texts. The adapter's toggleFavorite is called for the product on
 * the undo success, the max-size case and both failures, but not on a plain add or remove success.
 */
package com.landelin.shop.plp.fragment

import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.shop.plp.viewmodel.FavoritesActionEffect

internal class FavoritesActionEffectObserver(private val fragment: ProductsListFragment) : (FavoritesActionEffect) -> Unit {
    override fun invoke(effect: FavoritesActionEffect) {
        when (effect) {
            is FavoritesActionEffect.AddToFavoritesSuccess -> {
                // Only an undo add toggles the adapter; a normal add leaves the list as it is.
                if (effect.isUndo)
                    fragment.productListAdapter.toggleFavorite(effect.product)
                fragment.snackBarHostState.show(
                    effect.snackBarInfo.title,
                    actionLabel = effect.snackBarInfo.action,
                    actionType = effect.snackBarInfo.actionType
                )
            }

            is FavoritesActionEffect.RemoveFromFavoritesSuccess -> {
                fragment.snackBarHostState.show(
                    effect.snackBarInfo.title,
                    actionLabel = effect.snackBarInfo.action,
                    actionType = effect.snackBarInfo.actionType
                )
            }

            is FavoritesActionEffect.MaxSizeReached -> {
                // Hitting the limit toggles the product in the adapter before the snackbar
                // appears.
                fragment.productListAdapter.toggleFavorite(effect.product)
                fragment.snackBarHostState.show(
                    effect.snackBarInfo.title,
                    actionLabel = effect.snackBarInfo.action,
                    actionType = effect.snackBarInfo.actionType
                )
            }

            is FavoritesActionEffect.RemoveFromFavoritesFailure -> {
                // The dialog needs a Context, so requireContext throws if the fragment is detached
                // when the effect arrives.
                fragment.productListAdapter.toggleFavorite(effect.product)
                AlertDialogUtil.showNoticeDialog(
                    fragment.requireContext(),
                    effect.errorBody, effect.errorTitle, effect.errorButton,
                )
            }

            is FavoritesActionEffect.AddToFavoritesFailure -> {
                fragment.productListAdapter.toggleFavorite(effect.product)
                AlertDialogUtil.showNoticeDialog(
                    fragment.requireContext(),
                    effect.errorBody, effect.errorTitle, effect.errorButton,
                )
            }
        }
    }
}
