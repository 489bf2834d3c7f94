/*
 * Ends a failed place-order attempt: hides both the loading overlay and the loading view, then
 * shows the error description in an alert with an OK button.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

import com.landelin.cart.R
import com.landelin.reusuableui.utils.DialogUtilities

internal class CheckoutPlaceOrderFragmentPlaceOrderErrorObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (String?) -> Unit {
    override fun invoke(errorDesc: String?) {
        CheckoutPlaceOrderFragment.hideLoadingOverlay(fragment)
        fragment.binding?.loadingView?.visibility = View.GONE
        DialogUtilities.showAlertDialog(
            fragment.requireContext(),
            fragment.getString(R.string.cart_dialog_ok),
            errorDesc
        )
    }
}
