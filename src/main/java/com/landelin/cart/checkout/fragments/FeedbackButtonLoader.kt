/*
 * Shows the feedback button in the fragment's compose footer only when remote config supplies a
 * feedback id and store mode is off. If either value is missing, the call ends silently.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.core.remote_config.getFeedbackConfig
import android.view.View

class FeedbackButtonLoader(private val fragment: OrderConfirmationFragment) {
    suspend operator fun invoke() {
        val feedbackConfig = fragment.remoteConfigManager.getFeedbackConfig() ?: return
        val feedbackId = feedbackConfig.feedbackId ?: return

        if (!fragment.viewModel.isStoreModeEnabled()) {
            fragment.binding?.composeFooter?.apply {
                visibility = View.VISIBLE
                setContent {
                    FeedbackButtonLambda(fragment, feedbackId)()
                }
            }
        }
    }
}
