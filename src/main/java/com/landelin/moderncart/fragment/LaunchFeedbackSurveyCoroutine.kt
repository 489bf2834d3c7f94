package com.landelin.moderncart.fragment

/**
 * Success uses a shared callback object, while failure gets one bound to this fragment.
 */
suspend fun ModernCartFragment.launchFeedbackSurveyCoroutine(surveyName: String) {
    supportAndFeedbackManager.launchSurvey(
        surveyName,
        modernCheckoutSessionUtil.getFeedbackCustomParams(),
        LaunchFeedbackSurveyCallback,
        LaunchFeedbackSurveyErrorCallback(this)
    )
}
