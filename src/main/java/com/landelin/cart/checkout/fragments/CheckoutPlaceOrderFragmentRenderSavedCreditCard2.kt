package com.landelin.cart.checkout.fragments

import com.landelin.reusuableui.utils.AlertDialogUtil

internal class CheckoutPlaceOrderFragmentRenderSavedCreditCard2(
    private val fragment: CheckoutPlaceOrderFragment
) : () -> Unit {
    /**
     * Fixed alert built from string resources; requireContext throws if the fragment is detached.
     */
    override fun invoke() {
        AlertDialogUtil.showAlertOptionalTitle(
            fragment.requireContext(),
            fragment.getString(2132017749),
            fragment.getString(2132019100),
            fragment.getString(2132019101)
        )
    }
}
