/*
 * Handles clicks on a cart row's swipe actions: code 0 reports a delete, and any other code sends
 * the favorite button through a debounced action built from the binding, adapter and item.
 */
package com.landelin.cart.adapter

import android.view.View
import com.landelin.cart.databinding.CartItemBinding
import com.landelin.core.utils.debounceClick
import com.landelin.repositories.cart.model.CartItemModel

internal class CartSwipeClickListener(
    private val binding: CartItemBinding,
    private val adapter: CartAdapter,
    private val item: CartItemModel,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Taps on the delete action count only while the swipe layout is not closed, so a
                // delete is reported only from a visibly swiped row.
                if (!binding.swipeLayout.isClosed()) {
                    adapter.eventListener?.invoke("DELETE_ON_SWIPE_BUTTON", item)
                }
            }
            else -> {
                debounceClick(
                    binding.swipeFavoriteButton,
                    CartAdapterBind7Action(
                        binding,
                        adapter,
                        item
                    )
                )
            }
        }
    }
}
