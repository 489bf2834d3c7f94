/*
 * On an error message, re-evaluates the button state, hides the spinner and shows a dialog with
 * the message, which is passed through even when null.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.reusuableui.dialog.CustomAlertDialog

internal class ErrorHandler(private val fragment: ModernCheckoutFragment) :
    (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        fragment.refreshButtonState()
        fragment.setSpinnerVisibility(View.GONE)
        CustomAlertDialog.showMessageDialogWithDefaults(
            context = fragment.requireContext(),
            positiveText = fragment.getString(R.string.okay_button),
            title = fragment.getString(R.string.payment_title_error),
            message = errorMessage
        )
    }
}
