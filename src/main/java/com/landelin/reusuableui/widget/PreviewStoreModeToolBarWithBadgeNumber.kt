/*
 * Preview that pairs a short "Store mode" title with an IconAndCart right view showing the search
 * icon.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
fun PreviewStoreModeToolBarWithBadgeNumber() {
    // The badge count "5" is the non-empty counterpart of the empty-badge preview.
    AppCompactToolbarWidget(
        leftIconParams = LeftIconParams(),
        titleParams = TextParams(
            text = "Store mode"
        ),
        rightViewType = RightViewType.IconAndCart(
            iconParams = RightIconParams(
                iconRes = R.drawable.ic_search_orange
            ),
            badgeCount = "5"
        )
    )
}
