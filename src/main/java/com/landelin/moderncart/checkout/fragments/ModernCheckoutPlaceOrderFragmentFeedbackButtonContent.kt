/*
 * Supplies the composable feedback card; a tap logs an analytics event, then opens the survey with
 * the given id in a coroutine.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import com.landelin.reusuableui.widget.FeedBackComposeWidget
import com.landelin.reusuableui.widget.FeedBackPrimaryCard

import kotlinx.coroutines.launch

class ModernCheckoutPlaceOrderFragmentFeedbackButtonContent(private val fragment: ModernCheckoutPlaceOrderFragment, private val surveyId:String) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() = FeedBackPrimaryCard {
        FeedBackComposeWidget {
            fragment.placeOrderViewModel.analytics.trackEvent("ProvideFeedback_Checkout")
            // Launching in the view lifecycle scope cancels the survey launch when the fragment's
            // view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.launchFeedbackSurvey(surveyId)
            }
        }
    }
}
