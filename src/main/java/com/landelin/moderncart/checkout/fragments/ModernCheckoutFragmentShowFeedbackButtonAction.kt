package com.landelin.moderncart.checkout.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** ACTION HANDLERS - NAVIGATION + ANALYTICS */
internal class ModernCheckoutFragmentShowFeedbackButtonAction constructor(
    private val fragment: ModernCheckoutFragment,
    private val feedbackTag: String
) : () -> Unit {
    /**
     * The click is tracked before the survey starts. The survey runs in the view's lifecycle
     * scope, so it is cancelled if the view is destroyed.
     */
    override fun invoke() {
        // PURE ANALYTICS: Track feedback button click
        fragment.analyticsManager.trackEvent("ProvideFeedback_Checkout")

        // PURE NAVIGATION: Launch feedback survey
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.launchFeedbackSurvey(feedbackTag)
        }
    }
}
