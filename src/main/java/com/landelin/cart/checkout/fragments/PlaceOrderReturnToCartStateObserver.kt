package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.reusuableui.utils.AlertDialogUtil

internal class PlaceOrderReturnToCartStateObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (ReturnToCartState) -> Unit {

    override fun invoke(state: ReturnToCartState) {
        val results = fragment
        // Progress is hidden for every state, including states that match neither branch.
        results.hideProgress()
        results.binding?.progressContainer?.setVisibility(View.GONE)
        if (state is ReturnToCartState.ReturnToCart) {
            results.returnToCart()
        } else if (state is ReturnToCartState.ShowErrorAlert) {
            val requireContext = results.requireContext()
            val message = state.message
            val string = results.getString(R.string.button_ok)
            // The dialog's callback also calls returnToCart, so the error path ends in the cart
            // too.
            AlertDialogUtil.showCheckoutDialog(requireContext, message, "", string, "", { results.returnToCart() })
        }
    }
}
