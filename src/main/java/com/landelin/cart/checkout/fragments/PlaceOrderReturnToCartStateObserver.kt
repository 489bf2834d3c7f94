/*
 * Ends the place-order progress for every return-to-cart state, then goes back to the cart: at
 * once for ReturnToCart, or when the shopper taps OK on the alert for ShowErrorAlert.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.reusuableui.utils.AlertDialogUtil

internal class PlaceOrderReturnToCartStateObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (ReturnToCartState) -> Unit {

    override fun invoke(state: ReturnToCartState) {
        fragment.hideProgress()
        fragment.binding?.progressContainer?.setVisibility(View.GONE)
        // Any other state only stops the progress.
        if (state is ReturnToCartState.ReturnToCart) {
            fragment.returnToCart()
        } else if (state is ReturnToCartState.ShowErrorAlert) {
            AlertDialogUtil.showCheckoutDialog(fragment.requireContext(), state.message, "", fragment.getString(R.string.button_ok), "", { fragment.returnToCart() })
        }
    }
}
