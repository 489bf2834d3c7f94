/*
 * Preview that combines a long title in the title font, a centred "8 items" subtitle and a search
 * icon as the right view.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview
@Composable
fun PreviewFavoriteListsToolBarLongTittleView() {
    // The title text is much wider than the weighted middle column between the two icons. This
    // case shows how Title treats text that does not fit its space.
    AppCompactToolbarWidget(
        leftIconParams = LeftIconParams(),
        titleParams = TextParams(
            text = "Long favorite list title for checking the ellipsis as test",
            fontWeight = appFonts.titleFont(),
            textAlign = TextAlign.Center
        ),
        subTitleParams = SubTitleParams(
            text = "8 items",
            textAlign = TextAlign.Center
        ),
        rightViewType = RightViewType.Icon(
            iconParams = RightIconParams(
                iconRes = R.drawable.ic_search_orange
            )
        )
    )
}
