/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.landelin.moderncart.checkout.fragments

internal object FeedbackSurveyEmptyCallback : () -> Unit {

    override fun invoke() {

    }
}
