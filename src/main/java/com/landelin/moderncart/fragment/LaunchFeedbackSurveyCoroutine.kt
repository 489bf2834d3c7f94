/*
 * Launches the named survey through the support manager, passing the checkout session's feedback
 * parameters and two callbacks, the second bound to this fragment.
 */
package com.landelin.moderncart.fragment

import com.landelin.moderncart.checkout.fragments.getFeedbackCustomParams

suspend fun ModernCartFragment.launchFeedbackSurveyCoroutine(surveyName: String) {
    supportAndFeedbackManager.launchSurvey(
        surveyName,
        checkoutSessionUtil.getFeedbackCustomParams(),
        LaunchFeedbackSurveyCallback,
        LaunchFeedbackSurveyErrorCallback(this)
    )
}
