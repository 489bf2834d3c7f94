package com.landelin.cart.checkout.fragments

internal object CheckoutFragmentLaunchFeedbackSurvey1 : () -> Unit {
    /**
     * A no-op callback that does nothing and returns Unit.
     */
    override fun invoke() = Unit
}
