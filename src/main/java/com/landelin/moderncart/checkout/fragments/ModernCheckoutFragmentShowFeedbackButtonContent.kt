/*
 * Shows the shared feedback button in Compose; its click logs the checkout feedback event and
 * launches the survey with the given tag.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.FeedbackButton

/** JETPACK COMPOSE CONTENT FOR SHOWING THE FEEDBACKBUTTON */
@Composable
internal fun ModernCheckoutFragmentShowFeedbackButtonContent(fragment: ModernCheckoutFragment, feedbackTag: String) {
    FeedbackButton(onButtonActionClick = ModernCheckoutFragmentShowFeedbackButtonAction(fragment, feedbackTag))
}
