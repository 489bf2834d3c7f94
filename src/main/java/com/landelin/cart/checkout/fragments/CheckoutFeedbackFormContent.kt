/*
 * Composable that renders FeedBackComposeWidget. Its click runs a CheckoutFeedbackAction for the
 * given fragment and tag, which calls showFeedbackFormWithNoParams with that tag.
 */
package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.FeedBackComposeWidget

internal class CheckoutFeedbackFormContent(
    val fragment: CheckoutFragment,
    val feedbackTag: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FeedBackComposeWidget(
            onClick = CheckoutFeedbackAction(
                fragment = fragment,
                feedbackTag = feedbackTag
            )
        )
    }
}
