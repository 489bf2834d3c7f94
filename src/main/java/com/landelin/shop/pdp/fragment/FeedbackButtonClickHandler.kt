package com.landelin.shop.pdp.fragment

import com.landelin.core.zalbetia.SupportAndFeedbackManager

/**
 * Click handler for feedback button.
 */
class FeedbackButtonClickHandler(private val fragment: ProductDetailsFragment) :
    Function0<Unit> {
    override fun invoke() {
        // Without a feedback config, the form name falls back to an empty string and the call
        // still goes ahead.
        SupportAndFeedbackManager.showFeedbackFormWithNoParams(
            supportAndFeedbackManager = fragment.supportAndFeedbackManager,
            formName = fragment.remoteConfigManager.getFeedbackConfig()?.formId ?: "",
            handler = ShowFeedbackAnalyticsHandler(fragment),
            errorHandler = ShowFeedbackErrorHandler(fragment)
        )
    }
}
