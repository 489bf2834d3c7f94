package com.landelin.moderncart.fragment

import android.app.Dialog
import android.view.View
import com.landelin.core.extensions.navigate
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.reusuableui.model.FavoriteProductGuestModel

/**
 * The modern cart's delete dialog: removes the line (model first) or moves it to the favourites
 * (fragment first), then closes the dialog.
 */
class CartDialogClickListener : View.OnClickListener {
    private val moveToFavorites: Boolean
    private val fragment: ModernCartFragment
    private val cartModel: CartItemModel
    private val dialog: Dialog?

    constructor(fragment: ModernCartFragment, cartModel: CartItemModel, dialog: Dialog?) {
        moveToFavorites = true
        this.fragment = fragment
        this.cartModel = cartModel
        this.dialog = dialog
    }

    constructor(cartModel: CartItemModel, dialog: Dialog?, fragment: ModernCartFragment) {
        moveToFavorites = false
        this.fragment = fragment
        this.cartModel = cartModel
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        if (!moveToFavorites) {
            // A line without a SKU is not deleted, but the dialog still closes.
            cartModel.sku?.let { sku ->
                fragment.setContentVisibility(View.VISIBLE)
                fragment.cartViewModel.deleteProductFromCart(sku, cartModel.eCode.orEmpty())
            }
        } else if (fragment.authenticationRepository.isLoggedIn()) {
            fragment.setContentVisibility(View.VISIBLE)
            fragment.cartViewModel.saveToFavorite(cartModel)
        } else {
            // Guests sign in first; authenticateUser favourites the kept line afterwards.
            fragment.cartViewModel.selectedItem = cartModel
            fragment.navigate(
                ModernCartFragmentDirections.actionGuestFavoriteDialog(FavoriteProductGuestModel(isFavoriteAction = true))
            )
        }
        dialog?.dismiss()
    }
}
