/*
 * Opens an alert that explains the card CVV, with a help title, a help message and an OK button;
 * requireContext throws if the fragment is detached.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.reusuableui.utils.AlertDialogUtil

internal class CheckoutPlaceOrderFragmentCvvInfoIconClickListener(
    private val fragment: CheckoutPlaceOrderFragment
) : () -> Unit {
    override fun invoke() {
        AlertDialogUtil.showAlertOptionalTitle(
            fragment.requireContext(),
            fragment.getString(R.string.ok),
            fragment.getString(R.string.cart_cvv_help_message),
            fragment.getString(R.string.credit_card_cvv_help_title)
        )
    }
}
