package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.reusuableui.widget.FeedBackComposeWidget
import com.landelin.reusuableui.widget.FeedBackPrimaryCard

/**
 * Composable content for the feedback card widget.
 */
internal class FeedbackCardContent(
    private val fragment: CheckoutPlaceOrderFragment,
    private val surveyId: String,
) {
    @Composable
    fun Content() {
        FeedBackPrimaryCard {
            FeedBackComposeWidget {
                // Tracks the "ProvideFeedback_Checkout" action (clearAthleteId tracks the name it
                // is given) each time the widget is tapped and before the survey opens.
                fragment.analyticsManager.clearAthleteId("ProvideFeedback_Checkout")
                // The dismiss handler is shared, but the result handler is bound to this fragment.
                fragment.supportAndFeedbackManager.showFeedbackFormWithNoParams(
                    surveyId,
                    CheckoutPlaceOrderFragmentLaunchFeedbackSurveyOnSuccess,
                    CheckoutPlaceOrderFragmentLaunchFeedbackSurveyOnFailure(fragment)
                )
            }
        }
    }
}
