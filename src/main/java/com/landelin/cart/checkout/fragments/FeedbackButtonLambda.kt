/*
 * Composable lambda object that draws a feedback widget inside a primary card; when the widget
 * fires, it logs an analytics event and then opens the support feedback form with the given
 * source, a no-op survey listener and an error handler bound to the fragment.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.reusuableui.widget.FeedBackComposeWidget
import com.landelin.reusuableui.widget.FeedBackPrimaryCard

class FeedbackButtonLambda(
    private val fragment: OrderConfirmationFragment,
    private val source: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FeedBackPrimaryCard {
            FeedBackComposeWidget {
                fragment.viewModel.analyticsManager.trackEvent("ProvideFeedback_Checkout")
                // The source string is passed through unchanged, so the caller decides how the
                // form is attributed.
                fragment.supportAndFeedbackManager.showFeedbackFormWithNoParams(
                    source,
                    FeedbackSurveyNoop,
                    FeedbackSurveyErrorHandler(fragment)
                )
            }
        }
    }
}
