package com.landelin.cart.fragment

/**
 * No-op callback used when launching the feedback survey.
 */
internal object FeedbackSurveyNoOpCallback : () -> Unit {
    /**
     * Holds no state, so one object serves every survey launch.
     */
    override fun invoke() = Unit
}
