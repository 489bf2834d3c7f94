/*
 * Wraps the feedback widget in a primary card. It passes the same fragment and source through, and
 * the inner content is built and invoked on each composition.
 */
package com.landelin.cart.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.FeedBackPrimaryCard

internal class FeedbackPrimaryCardContent(
    private val fragment: CartFragment,
    private val source: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FeedBackPrimaryCard(
            content = { FeedbackComposeContent(fragment = fragment, source = source)() },
        )
    }
}
