/*
 * Opens the feedback form with no extra parameters, sending success to an analytics handler and
 * failure to an error dialog handler.
 */
package com.landelin.shop.pdp.fragment


/**
 * Click handler for feedback button.
 */
class FeedbackButtonClickHandler(private val fragment: ProductDetailsFragment) :
    Function0<Unit> {
    override fun invoke() {
        // The form ID comes from remote config and falls back to an empty string when
        // feedbackConfig is null.
        fragment.supportAndFeedbackManager.showFeedbackFormWithNoParams(
            formID = fragment.remoteConfigManager.feedbackConfig?.formId ?: "",
            onSuccess = ShowFeedbackAnalyticsHandler(fragment),
            onFailure = ShowFeedbackErrorHandler(fragment)
        )
    }
}
