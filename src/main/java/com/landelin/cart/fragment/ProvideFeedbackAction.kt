/*
 * When the user asks for feedback, sets the fragment's paypalInProgress flag and tracks an
 * analytics event. It then opens the feedback form, using source as the form id.
 */
package com.landelin.cart.fragment

internal class ProvideFeedbackAction(
    private val fragment: CartFragment,
    private val source: String,
) : () -> Unit {
    override fun invoke() {
        fragment.paypalInProgress = true
        fragment.analyticsManager.trackEvent("ProvideFeedback_Cart")
        fragment.supportAndFeedbackManager.showFeedbackFormWithNoParams(
            formID = source,
            onSuccess = FeedbackSurveyNoOpCallback,
            onFailure = FeedbackSurveyErrorHandler(fragment),
        )
    }
}
