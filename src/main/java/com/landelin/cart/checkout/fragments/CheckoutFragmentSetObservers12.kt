/*
 * Handles an error message: clears the progress, hides the content and shows an alert titled with
 * the error string, using the received text, which may be null, as its message.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.reusuableui.utils.AlertDialogUtil

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers12(val fragment: CheckoutFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        with(fragment) {
            resetProgress()
            setContentVisibility(View.GONE)
            val context = requireContext()
            val title = getString(R.string.error)
            val message = p1
            AlertDialogUtil.showAlert(
                context,
                title,
                message,
            )
        }
    }
}
