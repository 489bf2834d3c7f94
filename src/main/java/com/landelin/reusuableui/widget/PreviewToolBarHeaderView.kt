/*
 * Previews the smallest AppBar setup: only a title in the headline style, with every other
 * parameter left at its default.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview
@Composable
private fun PreviewToolBarHeaderView() {
    AppBar(
        title = "Title",
        titleTextStyle = appFonts.headline1
    )
}
