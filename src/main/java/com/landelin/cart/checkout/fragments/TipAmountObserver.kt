/*
 * Hides the loading indicator when a tip-amount request finishes; an Error also shows a generic
 * alert with an OK button. Null and other states change nothing, so the indicator stays as it is.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.TipAmountDisplayState
import com.landelin.reusuableui.utils.AlertDialogUtil

internal class TipAmountObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (value as TipAmountDisplayState?) {
            is TipAmountDisplayState.Error -> {
                // Loading is hidden before the alert is shown, so the dialog is not shown over the
                // spinner.
                fragment.setLoadingVisibility(View.GONE)
                AlertDialogUtil.showAlertOptionalTitle(
                    fragment.requireContext(),
                    fragment.getString(R.string.button_ok),
                    fragment.getString(R.string.checkout_something_wrong_text)
                )
            }
            is TipAmountDisplayState.Success -> {
                fragment.setLoadingVisibility(View.GONE)
            }
             else -> { }
        }
    }

}
