/*
 * Turns each favorites action result from the cart view model into feedback on screen. Success
 * effects patch that one item's favorite flag in the cart adapter and show a snackbar through the
 * fragment's snackBarHostState. Hitting the size cap only shows a snackbar. Failures open a notice
 * dialog instead and leave the list untouched.
 */
package com.landelin.cart.fragment

import com.landelin.cart.viewmodel.FavoritesActionEffect
import com.landelin.reusuableui.utils.AlertDialogUtil

class CartFragmentObserveFavoritesActionEffectLambda(
    private val fragment: CartFragment
) : (Any?) -> Unit {
    override fun invoke(effect: Any?) {
        fragment.apply {
            // The effect must be a FavoritesActionEffect; the when below has one branch for each
            // subtype it handles.
            val snack = effect as FavoritesActionEffect

            when (snack) {
                is FavoritesActionEffect.AddToFavoritesSuccess -> {
                    // isFavorite is set on the result of copy() rather than on newCartItem itself,
                    // and the recycler view is handed to the adapter with it.
                    cartAdapter?.updateFavoriteState(
                        snack.newCartItem.copy().apply { isFavorite = true },
                        binding?.cartRecyclerView
                    )
                    with(snack.snackBarInfo) {
                        snackBarHostState.show(
                            this.title,
                            this.action,
                            this.actionType
                        )
                    }
                }

                is FavoritesActionEffect.RemoveFromFavoritesSuccess -> {
                    // Same pattern as the add case, with the flag cleared instead of set.
                    cartAdapter?.updateFavoriteState(
                        snack.newCartItem.copy().apply { isFavorite = false },
                        binding?.cartRecyclerView
                    )
                    with(snack.snackBarInfo) {
                        snackBarHostState.show(
                            this.title,
                            this.action,
                            this.actionType
                        )
                    }
                }

                is FavoritesActionEffect.MaxSizeReached -> {
                    // No cart item changes here; reaching the cap only produces a message.
                    with(snack.snackBarInfo) {
                        snackBarHostState.show(
                            this.title,
                            this.action,
                            this.actionType
                        )
                    }
                }

                is FavoritesActionEffect.RemoveFromFavoritesFailure -> {
                    with(snack.alertDialogInfo) {
                        // requireContext() throws IllegalStateException if the fragment is not
                        // attached when this effect arrives.
                        AlertDialogUtil.showNoticeDialog(
                            requireContext(),
                            this.title,
                            this.message,
                            this.buttonText
                        )
                    }
                }

                is FavoritesActionEffect.AddToFavoritesFailure -> {
                    // Handled the same way as a removal failure, with the dialog text taken from
                    // the effect.
                    with(snack.alertDialogInfo) {
                        AlertDialogUtil.showNoticeDialog(
                            requireContext(),
                            this.title,
                            this.message,
                            this.buttonText
                        )
                    }
                }
            }
        }
    }
}
