/*
 * Handles an error message from the place-order flow. It passes true to the fragment's
 * setButtonLoading, hides the loading overlay, and shows a titled alert with the received string
 * as its body.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.landelin.cart.R
import com.landelin.reusuableui.dialog.CustomAlertDialog

internal class OrderErrorObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : Observer<String> {
    override fun onChanged(value: String) {
        // The binding is null-safe, so the overlay step is skipped when the fragment has no view,
        // but the dialog still needs an attached context from requireContext.
        fragment.setButtonLoading(true)
        fragment.binding?.loadingOverlay?.visibility = View.GONE
        CustomAlertDialog.showTitledDialogWithDefaults(
            fragment.requireContext(),
            positiveText = fragment.getString(R.string.okay_button),
            title = fragment.getString(R.string.common_error_title_is_required),
            message = value,
        )
    }
}
