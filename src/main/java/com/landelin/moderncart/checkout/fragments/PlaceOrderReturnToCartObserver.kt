/*
 * Handles a request to send the user back to the cart. It first passes true to setButtonLoading
 * and hides the loading overlay. It then either navigates straight to the cart, or shows a
 * checkout dialog whose positive button leads to the same navigation.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.reusuableui.dialog.CustomAlertDialog

internal class PlaceOrderReturnToCartObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : Observer<ReturnToCartState> {
    override fun onChanged(value: ReturnToCartState) {
        fragment.setButtonLoading(true)
        fragment.binding?.loadingOverlay?.visibility = View.GONE
        // Both branches end in navigateToCart. ShowErrorAlert delays it until the dialog's
        // listener runs.
        when (value) {
            is ReturnToCartState.ReturnToCart -> ModernCheckoutPlaceOrderFragment.navigateToCart(fragment)
            is ReturnToCartState.ShowErrorAlert -> {
                // The dialog body comes from the state's message, the title and negative text are
                // passed as empty strings, and the positive label is the incomplete_return_to
                // string.
                CustomAlertDialog.showCheckoutDialog(
                    context = fragment.requireContext(),
                    message = value.message,
                    title = "",
                    negativeButtonText = "",
                    positiveButtonText = fragment.getString(R.string.incomplete_return_to),
                    listener = {
                        ModernCheckoutPlaceOrderFragment.navigateToCart(fragment)
                    },
                )
            }
        }
    }
}
