/*
 * Success callback for the feedback survey launch; it does nothing.
 */
package com.landelin.cart.checkout.fragments

internal object CheckoutFragmentLaunchFeedbackSurveyOnSuccess : () -> Unit {
    override fun invoke() = Unit
}
