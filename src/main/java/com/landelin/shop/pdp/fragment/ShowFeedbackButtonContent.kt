/*
 * Composable that renders the feedback widget and sends its click to a FeedbackButtonClickHandler
 * bound to the given fragment.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.FeedBackComposeWidget

@Composable
fun ShowFeedbackButtonContent(fragment: ProductDetailsFragment) {
    FeedBackComposeWidget(onClick = FeedbackButtonClickHandler(fragment))
}
