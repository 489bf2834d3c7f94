/*
 * Opens the feedback survey titled surveyTitle through the fragment's support and feedback
 * manager, passing session-derived parameters, a no-op callback and an error handler that shows a
 * customer service dialog.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp

internal class LaunchFeedbackSurveyCoroutine(
    private val fragment: ModernCheckoutPlaceOrderFragment,
    private val surveyTitle: String,
) {

    suspend operator fun invoke() {
        fragment.supportAndFeedbackManager.showFeedbackSurvey(
            surveyTitle,
            (fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp).getSupportAndFeedbackParams(),
            FeedbackSurveyEmptyCallback,
            FeedbackSurveyErrorHandler(fragment)
        )
    }
}
