/*
 * Compose preview of AppBar with navigation icon, menu and showLeftIcon enabled and a short title
 * and subtitle, under DarkLightPreview.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.components.UiPreview as DarkLightPreview

@DarkLightPreview
@Composable
internal fun PreviewToolBarViewWithError() {
        AppBar(
            title = "Title",
            subTitle = "Sub Title",
            showNavIcon = true,
            hasMenu = true,
            showLeftIcon = true
        )
}
