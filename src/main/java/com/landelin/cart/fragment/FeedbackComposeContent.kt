/*
 * Shows the feedback widget. A click runs a ProvideFeedbackAction built from the fragment and the
 * source string.
 */
package com.landelin.cart.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.FeedBackComposeWidget

internal class FeedbackComposeContent(
    private val fragment: CartFragment,
    private val source: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FeedBackComposeWidget(
            onClick = ProvideFeedbackAction(fragment = fragment, source = source),
        )
    }
}
