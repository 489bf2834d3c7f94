/*
 * Preview with only a title in the title font. The left icon, subtitle and right view are not
 * passed, so their defaults apply.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview
@Composable
fun PreviewToolBarHeaderViewTitle() {
    AppCompactToolbarWidget(
        titleParams = TextParams(
            text = "Title",
            fontWeight = appFonts.titleFont()
        )
    )
}
