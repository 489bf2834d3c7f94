package com.landelin.cart.checkout.fragments

// Callback that intentionally does nothing
internal object CheckoutPlaceOrderFragmentLaunchFeedbackSurveyOnSuccess : () -> Unit {
    /**
     * Stateless singleton, so every use shares one instance; invoking it does nothing.
     */
    override fun invoke() {}
}
