/*
 * Loads the remote feedback config and, outside store mode, shows a composed feedback card on the
 * place-order screen whose survey is the config's form id.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.core.remote_config.getFeedbackConfig
import android.view.View

internal class CheckoutPlaceOrderFragmentFeedbackCardLoader(
    private val fragment: CheckoutPlaceOrderFragment
) {
    suspend operator fun invoke() {
        // A missing config or a missing form id ends the load and leaves the card as it was.
        val feedbackModel = fragment.remoteConfigManager.getFeedbackConfig() ?: return
        val text = feedbackModel.formId
        if (text == null) return
        val selfieEnabled: Boolean = fragment.viewModel.isStoreModeEnabled()
        // The feedback button is only shown when the view model reports false
        if (!selfieEnabled) {
            // A missing binding skips the card; otherwise the view is made visible before its
            // content is set.
            fragment.binding?.feedbackView?.apply {
                visibility = View.VISIBLE
                setContent {
                    FeedbackCardContent(
                        fragment = fragment,
                        surveyId = text
                    ).Content()
                }
            }
        }
    }
}
