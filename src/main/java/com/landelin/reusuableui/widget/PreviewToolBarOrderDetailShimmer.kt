/*
 * Uses the same arguments as the order detail preview, except that isShimmerAnimating is true.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview
@Composable
private fun PreviewToolBarOrderDetailShimmer() {
    // With both previews side by side, any difference between them comes from that one flag.
    AppBar(
        title = "Title",
        action = "Apr 10,2023",
        showNavigationIcon = true,
        navigationIconDrawable = R.drawable.close_icon,
        titleTextStyle = appFonts.headline1,
        actionTextStyle = appFonts.subTitle2,
        isShimmerAnimating = true
    )
}
