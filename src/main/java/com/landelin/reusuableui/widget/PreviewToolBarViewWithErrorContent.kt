/*
 * Preview content that renders the app bar in its error state with a back button and subtitle
 * shown.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable

internal class PreviewToolBarViewWithErrorContent {
        @Composable
        operator fun invoke() {
            AppBar(
                title = "Title",
                subTitle = "Sub Title",
                hasBackButton = true,
                showSubTitle = true,
                isErrorState = true
            )
        }
    }
