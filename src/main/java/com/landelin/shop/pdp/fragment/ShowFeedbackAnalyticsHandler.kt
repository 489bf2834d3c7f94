/*
 * Feedback-success callback that calls clearAthleteId with a PDP feedback tag.
 */
package com.landelin.shop.pdp.fragment

class ShowFeedbackAnalyticsHandler(private val fragment: ProductDetailsFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.analyticsManager.clearAthleteId("ProvideFeedback_PDP")
    }
}
