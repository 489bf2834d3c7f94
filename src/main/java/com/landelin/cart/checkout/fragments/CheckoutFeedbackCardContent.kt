package com.landelin.cart.checkout.fragments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b
import com.landelin.reusuableui.widget.FeedBackPrimaryCard

internal class CheckoutFeedbackCardContent(
    val fragment: CheckoutFragment,
    val feedbackTag: String
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Same skip rule as the form content: when nothing changed and the composer is skipping,
        // the card is not emitted again.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val feedbackFormContent = b(
                composer,
                -279100338,
                CheckoutFeedbackFormContent(fragment, feedbackTag)
            )
            FeedBackPrimaryCard(0, feedbackFormContent, composer, 48, 1)
        }
    }
}
