package com.landelin.cart.adapter

import com.landelin.cart.databinding.CartItemBinding
import com.landelin.repositories.cart.model.CartItemModel

/**
 * The favorite button behind a swiped cart row: the row closes and the item goes to the cart's
 * favorite event (the fragment tracks it as "SwipeToFavorite").
 */
internal class CartAdapterBind7Action(
    private val binding: CartItemBinding,
    private val adapter: CartAdapter,
    private val item: CartItemModel
) : () -> Unit {
    override fun invoke() {
        binding.swipeLayout.closeIfOpen()
        adapter.eventListener?.invoke("FAVORITE_BUTTON", item)
    }
}
