/*
 * Fills the billing widget once the billing state holds full details, with the same contact group
 * visibility and single-step expansion as the contact observer.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.view.isGone
import com.landelin.cart.R
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState

internal class CheckoutPlaceOrderFragmentSetObserver13(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<BillingAddressState, Unit> {
    override fun invoke(billingState: BillingAddressState) {
        // Any state other than FullBillingInformation returns here without touching the views.
        val state = (billingState as? BillingAddressState.FullBillingInformation) ?: return
        val binding = fragment.binding
        binding?.contactInfoGroup?.isGone = false
        binding?.billingWidget?.setArrowVisibility(View.INVISIBLE)
        binding?.billingWidget?.updateContent(
            fragment.requireActivity().getColor(R.color.colorPrimary),
            fragment.checkoutViewModel.formatBilling(state.details),
            "",
        )

        if (fragment.checkoutViewModel.isSingleStepCheckout()) {
            binding?.expandableLayout?.let {
                it.expandFully()
                // binding is non-null here, since the let block runs only after
                // binding?.expandableLayout succeeded.
                binding.expandableCheckWidget?.updateCheckState(false)
            }
        }
    }
}
