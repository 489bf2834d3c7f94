/*
 * Calls the toolbar's favorite listener, read when invoked, with the stored view; does nothing if
 * none is set.
 */
package com.landelin.shop.widget

import android.view.View

class FavoriteClickAction(private val productDetails: ToolbarProductDetails, private val favoriteView: View?) : () -> Unit {
    override fun invoke() {
        productDetails.favoriteClickListener?.onClick(favoriteView)
    }
}
