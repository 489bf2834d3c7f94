/*
 * Deletes one item by id, showing the loading view first, which also makes the back-press callback
 * ignore back presses.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View

class ModernCheckoutPlaceOrderFragmentDeleteItemAction(private val fragment: ModernCheckoutPlaceOrderFragment, private val itemId :String) :
    () -> Unit {
    override fun invoke() {
        fragment.binding?.loadingView?.visibility = View.VISIBLE
        fragment.placeOrderViewModel.deleteItem(itemId)
    }
}
