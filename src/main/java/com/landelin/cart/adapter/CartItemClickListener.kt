/*
 * Maps a fixed action code to a named event and passes it, with the row's item, to the adapter's
 * optional event listener.
 */
package com.landelin.cart.adapter

import android.view.View
import com.landelin.repositories.cart.model.CartItemModel

internal class CartItemClickListener(
    private val adapter: CartAdapter,
    private val item: CartItemModel,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> adapter.eventListener?.invoke("CHANGE_BUTTON", item)
            1 -> adapter.eventListener?.invoke("DELETE_BUTTON", item)
            2 -> adapter.eventListener?.invoke("QUANTITY_BUTTON", item)
            else -> {
                adapter.eventListener?.invoke("PRODUCT_IMAGE_CLICK", item)
            }
        }
    }
}
