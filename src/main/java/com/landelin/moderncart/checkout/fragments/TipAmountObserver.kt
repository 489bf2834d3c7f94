/*
 * Hides the checkout spinner when a tip update finishes and shows a whoops dialog when the update
 * fails.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.TipAmountDisplayState
import com.landelin.reusuableui.dialog.CustomAlertDialog

/**
 * Observable that observes the tip state and show the appropraite dialog
 */

class TipAmountObserver(private val fragment : ModernCheckoutFragment) : (TipAmountDisplayState?) -> Unit {
    override fun invoke(state : TipAmountDisplayState?) {
        // also returns the non-null state, so the run fallback is skipped for errors.
        state.takeIf { it is TipAmountDisplayState.Error }?.also {
            fragment.setSpinnerVisibility(View.GONE)
            CustomAlertDialog.showMessageDialogWithDefaults(
                fragment.requireContext(),
                positiveText = fragment.getString(R.string.okay_button),
                title = fragment.getString(R.string.whoops),
                message = fragment.getString(R.string.unable_to_update_tip)
            )
        } ?: run {
            // This is reached only when the state is not Error. Success hides the spinner, while
            // null or any other state leaves it as it is.
            fragment.takeIf { state is TipAmountDisplayState.Success }?.setSpinnerVisibility(View.GONE)
        }
    }
}
