/*
 * Handles the two buttons of a cart item's options dialog. Each sends an action for one
 * CartItemModel to the fragment's cart view model, and both close the dialog afterwards.
 */
package com.landelin.cart.fragment

import android.app.Dialog
import android.view.View
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.reusuableui.model.FavoriteProductGuestModel

// Removes a cart item (type 0) or moves it to the favorites (type 1), then closes the dialog.
class CartItemDialogClickListener : View.OnClickListener {
  private val type: Int
  private val fragment: CartFragment
  private val cartModel: CartItemModel
  private val dialog: Dialog?

  constructor(
    fragment: CartFragment,
    cartModel: CartItemModel,
    dialog: Dialog?,
  ) {
    // The two constructors take the same arguments and differ only in their order. Putting the
    // fragment first selects favorites (type 1), and putting cartModel first selects removal (type
    // 0).
    type = 1
    this.fragment = fragment
    this.cartModel = cartModel
    this.dialog = dialog
  }

  constructor(
    cartModel: CartItemModel,
    dialog: Dialog?,
    fragment: CartFragment,
  ) {
    type = 0
    this.cartModel = cartModel
    this.dialog = dialog
    this.fragment = fragment
  }

  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        val sku = cartModel.sku
        // Without a SKU nothing is deleted and no loading state is shown, but the dialog still
        // closes.
        if (sku != null) {
          fragment.setCartLoadingState(View.VISIBLE)
          fragment.cartViewModel.deleteProductFromCart(sku)
        }
        dialog?.dismiss()
      }

      else -> {
        // A signed-in user's save starts at once, behind the loading state.
        if (fragment.authenticationRepository.isLoggedIn()) {
          fragment.setCartLoadingState(View.VISIBLE)
          fragment.cartViewModel.saveToFavorite(cartModel)
        } else {
          // Guests are asked to sign in first; the item is kept for afterwards.
          fragment.cartViewModel.selectedItem = cartModel
          val model = FavoriteProductGuestModel(isDeleteFavorite = true)
          fragment.navigateSafely(CartFragmentDirections.actionGuestFavoriteDialog(model))
        }
        dialog?.dismiss()
      }
    }
  }
}
