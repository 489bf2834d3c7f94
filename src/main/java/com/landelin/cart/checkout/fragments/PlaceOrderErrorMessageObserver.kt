/*
 * A place-order error message hides the progress indicator and its container, then shows the
 * message in an alert titled with the error string.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.reusuableui.utils.DialogUtilities

internal class PlaceOrderErrorMessageObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (String) -> Unit {

    override fun invoke(message: String) {
        fragment.hideProgress()
        fragment.binding?.progressContainer?.setVisibility(View.GONE)
        DialogUtilities.showAlertDialog(fragment.requireContext(), fragment.getString(R.string.error), message)
    }
}
