package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.reusuableui.utils.DialogUtilities

internal class PlaceOrderErrorMessageObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (String) -> Unit {

    override fun invoke(message: String) {
        val results = fragment
        results.hideProgress()
        results.binding?.progressContainer?.setVisibility(View.GONE)
        val requireContext = results.requireContext()
        // The emitted string is shown as the message, under a generic error title.
        DialogUtilities.showAlertDialog(requireContext, results.getString(R.string.error), message)
    }
}
