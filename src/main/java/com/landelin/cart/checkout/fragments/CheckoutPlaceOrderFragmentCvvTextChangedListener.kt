/*
 * On each text change, reads the saved-card CVV field (empty without a binding), stores it as
 * payment parameter, then rechecks submit.
 */
package com.landelin.cart.checkout.fragments

internal class CheckoutPlaceOrderFragmentCvvTextChangedListener(
    private val fragment: CheckoutPlaceOrderFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        val cvv: String =
            fragment.binding?.savedCardCvvInput?.getString() ?: ""
        fragment.viewModel.updatePaymentParams(cvv)
        fragment.viewModel.updateSubmitEnabled()
    }
}
