/*
 * Shows the feedback card when remote config supplies a feedback model with a message and the user
 * has not yet submitted feedback.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.core.remote_config.getFeedbackConfig
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentFeedbackCardLoader(private val fragment: CheckoutFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Check feedback survey config
        val feedbackModel = fragment.remoteConfigManager.getFeedbackConfig() ?: return
        val message = feedbackModel.feedbackMessage ?: return

        // Checked after the config, so no card appears once feedback was submitted.
        if (fragment.viewModel.hasSubmittedFeedback()) return

        // Show composable
        fragment.binding?.feedbackComposeView?.apply {
            visibility = View.VISIBLE
            setContent { CheckoutFeedbackCardContent(fragment, message)() }
        }
    }
}
