/*
 * Composable that shows the checkout feedback prompt. It builds a CheckoutFeedbackFormContent for
 * the same fragment and tag and renders it inside FeedBackPrimaryCard.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.FeedBackPrimaryCard

internal class CheckoutFeedbackCardContent(
    val fragment: CheckoutFragment,
    val feedbackTag: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val feedbackFormContent = CheckoutFeedbackFormContent(fragment, feedbackTag)
        FeedBackPrimaryCard(content = { feedbackFormContent() })
    }
}
