package com.landelin.moderncart.checkout.fragments

import android.view.View

class ModernCheckoutPlaceOrderFragmentDeleteItemAction(private val b: ModernCheckoutPlaceOrderFragment, private val itemId :String) :
    () -> Unit {
    override fun invoke() {
        // Showing the loading view first also blocks back navigation until it is hidden.
        b.binding?.loadingView?.visibility = View.VISIBLE
        b.placeOrderViewModel.deleteItem(itemId)
    }
}
