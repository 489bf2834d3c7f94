package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composer
import com.landelin.reusuableui.widget.FeedBackComposeWidget

internal class CheckoutFeedbackFormContent(
    val fragment: CheckoutFragment,
    val feedbackTag: String
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags show no new input and the composer is skipping, nothing is
        // emitted. Otherwise the widget gets a new action.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FeedBackComposeWidget(
                null,
                0,
                false,
                CheckoutFeedbackAction(
                    fragment = fragment,
                    feedbackTag = feedbackTag
                ),
                composer,
                0,
                7
            )
        }
    }
}
