/*
 * Previews an AppBar with a close icon instead of a back arrow, a headline title and a date string
 * as the action text.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview
@Composable
private fun PreviewToolBarOrderDetail() {
    // The action has its own text style, set apart from the title style.
    AppBar(
        title = "Title",
        action = "Apr 10,2023",
        showNavigationIcon = true,
        navigationIconDrawable = R.drawable.close_icon,
        titleTextStyle = appFonts.headline1,
        actionTextStyle = appFonts.subTitle2,
    )
}
