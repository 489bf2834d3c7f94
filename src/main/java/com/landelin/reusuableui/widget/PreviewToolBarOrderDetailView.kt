/*
 * Preview of the full layout: a default left icon, a title and subtitle in their app fonts, and a
 * more-vertical icon as the right view.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview
@Composable
fun PreviewToolBarOrderDetailView() {
    // The subtitle holds a date string in subtitleFont, so the second line of the middle column
    // shows under the title.
    AppCompactToolbarWidget(
        leftIconParams = LeftIconParams(),
        titleParams = TextParams(
            text = "Title",
            fontWeight = appFonts.titleFont()
        ),
        subTitleParams = SubTitleParams(
            text = "Apr 10,2023",
            fontWeight = appFonts.subtitleFont()
        ),
        rightViewType = RightViewType.Icon(
            iconParams = RightIconParams(
                iconRes = R.drawable.ic_more_vertical
            )
        )
    )
}
