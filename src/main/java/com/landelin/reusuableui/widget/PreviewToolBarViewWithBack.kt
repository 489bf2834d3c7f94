package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable

@DarkLightPreview
@Composable
internal fun PreviewToolBarViewWithBack() {
    AppBar(
        title = "Long title description to check the ellipsis",
        subTitle = "Sub Title",
        showNavIcon = true,
        hasMenu = true
    )
}
