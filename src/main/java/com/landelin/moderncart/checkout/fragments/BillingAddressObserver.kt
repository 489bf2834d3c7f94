/*
 * Mirrors the chosen billing address in the checkout fragment's payment row and its
 * paymentSelected flag. Each state sets the row's arrow, text and flag, then hands off to
 * refreshButtonState or showMissingDetails on the fragment.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState

/**
 * Observable that listens for a selected billing address and updates UI based on it's state
 */

class BillingAddressObserver(private val fragment: ModernCheckoutFragment) : (BillingAddressState?) -> Unit {
    override fun invoke(state: BillingAddressState?) {
        // Null and any other state leave the row and the flag untouched.
        when (state) {
            is BillingAddressState.NoBillingInformation -> {
                // paymentSelected is cleared before refreshButtonState runs, so the button state
                // is computed with no payment chosen.
                fragment.paymentSelected = false
                fragment.binding?.paymentMethodSelection?.setArrowVisibility(View.VISIBLE)
                fragment.binding?.paymentMethodSelection?.setDetails(fragment.requireActivity().getColor(R.color.colorAccent), fragment.getString(R.string.select_payment), fragment.getString(R.string.tap_here_to_select_payment_method_2))
                fragment.refreshButtonState()
            }
            is BillingAddressState.FullBillingInformation -> {
                // A full state whose address string is empty is treated like no selection.
                // Otherwise the formatted address is shown with a change label and the arrow
                // hidden.
                if (state.billingAddress.address.isEmpty()) {
                    fragment.binding?.paymentMethodSelection?.setArrowVisibility(View.VISIBLE)
                    fragment.binding?.paymentMethodSelection?.setDetails(fragment.requireActivity().getColor(R.color.colorAccent), fragment.getString(R.string.select_payment), fragment.getString(R.string.tap_here_to_select_payment_method_2))
                    fragment.paymentSelected = false
                } else {
                    fragment.paymentSelected = true
                    fragment.binding?.paymentMethodSelection?.setArrowVisibility(View.GONE)
                    // checkoutSessionUtil must be a ModernCheckoutSessionUtilImp here, because
                    // formatBillingAddress is reached only through that cast, which throws for any
                    // other type.
                    fragment.binding?.paymentMethodSelection?.setDetails(fragment.requireActivity().getColor(R.color.colorAccent), (fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp).formatBillingAddress(state.billingAddress), fragment.getString(R.string.change))
                }
                fragment.showMissingDetails()
            }
            else -> {}
        }
    }
}
