package com.landelin.moderncart.checkout.fragments

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import com.landelin.reusuableui.widget.FeedBackComposeWidget
import com.landelin.reusuableui.widget.FeedBackPrimaryCard

import kotlinx.coroutines.launch

class ModernCheckoutPlaceOrderFragmentFeedbackButtonContent(private val b: ModernCheckoutPlaceOrderFragment, private val surveyId:String) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() = FeedBackPrimaryCard {
        FeedBackComposeWidget {
            b.placeOrderViewModel.analytics.trackEvent("ProvideFeedback_Checkout")
            // The event is tracked before the launch. The survey runs in the view lifecycle scope,
            // so destroying the view cancels it.
            b.viewLifecycleOwner.lifecycleScope.launch {
                b.launchFeedbackSurvey(surveyId)
            }
        }
    }
}
