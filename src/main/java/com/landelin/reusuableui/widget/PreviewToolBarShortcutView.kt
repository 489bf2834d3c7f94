/*
 * Previews an AppBar with a headline title and an action button turned on through
 * ActionButtonInfo, with no text action.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview
@Composable
private fun PreviewToolBarShortcutView() {
    // Only showActionButton is set, so every other ActionButtonInfo field keeps its default.
    AppBar(
        title = "Title",
        titleTextStyle = appFonts.headline1,
        actionButtonInfo = ActionButtonInfo(showActionButton = true)
    )
}
