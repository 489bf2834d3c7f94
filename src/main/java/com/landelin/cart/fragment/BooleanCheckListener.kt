package com.landelin.cart.fragment

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.landelin.repositories.cart.model.CartItemModel
import kotlinx.coroutines.launch

/**
 * The buttons of the cart's delete dialog. Built as (item, dialog, fragment) it removes the item
 * from the cart; built as (fragment, item, dialog) it saves the item to favorites and then removes
 * it from the cart. Either way the dialog closes first.
 */
class BooleanCheckListener private constructor(
    private val fragment: CartFragment,
    private val cartModel: CartItemModel,
    private val dialog: Dialog?,
    private val saveToFavorites: Boolean,
) : View.OnClickListener {

    constructor(cartModel: CartItemModel, dialog: Dialog?, fragment: CartFragment) :
        this(fragment, cartModel, dialog, false)

    constructor(fragment: CartFragment, cartModel: CartItemModel, dialog: Dialog?) :
        this(fragment, cartModel, dialog, true)

    override fun onClick(v: View?) {
        dialog?.dismiss()
        val sku = cartModel.sku ?: return
        if (saveToFavorites) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.cartViewModel.addProductToFavorite(cartModel, false)
                fragment.setCartLoadingState(View.VISIBLE)
                fragment.cartViewModel.deleteProductFromCart(sku)
            }
        } else {
            fragment.setCartLoadingState(View.VISIBLE)
            fragment.cartViewModel.deleteProductFromCart(sku)
        }
    }
}
