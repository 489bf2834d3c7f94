/*
 * Preview that pairs a long title with an IconAndCart right view whose badgeCount is an empty
 * string.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
fun PreviewStoreModeToolBarEmptyBadgeNumber() {
    // badgeCount is passed as text. Comparing this case with the "5" preview shows RightView's
    // output with and without a count.
    AppCompactToolbarWidget(
        leftIconParams = LeftIconParams(),
        titleParams = TextParams(
            text = "Long store mode title for checking the ellipsis"
        ),
        rightViewType = RightViewType.IconAndCart(
            iconParams = RightIconParams(
                iconRes = R.drawable.ic_search_orange
            ),
            badgeCount = ""
        )
    )
}
