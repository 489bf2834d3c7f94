/*
 * Callback that does nothing, for survey events that need no response.
 */
package com.landelin.cart.checkout.fragments

object FeedbackSurveyNoop : () -> Unit {
    override fun invoke() {}
}
