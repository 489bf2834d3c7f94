/*
 * Compose preview of AppBar with navigation icon and menu shown, using a long title to check
 * ellipsis, under the DarkLightPreview annotation.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.components.UiPreview as DarkLightPreview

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
