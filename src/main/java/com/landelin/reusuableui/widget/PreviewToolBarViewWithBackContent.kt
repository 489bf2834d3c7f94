/*
 * Preview content that renders the app bar with a back button, a subtitle and a long title for
 * checking truncation.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable

internal class PreviewToolBarViewWithBackContent {
    @Composable
    operator fun invoke() {
        AppBar(
            title = "Long title description to check the ellipsis",
            subTitle = "Sub Title",
            hasBackButton = true,
            showSubTitle = true
        )
    }
}
