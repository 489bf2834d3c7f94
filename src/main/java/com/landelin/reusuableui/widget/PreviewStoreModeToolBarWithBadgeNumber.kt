package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewStoreModeToolBarWithBadgeNumber() {
    // Counterpart to the empty-badge preview, with "5" as the cart text.
    AppCompactToolbarWidget(
        leftIconParams = LeftIconParams(),
        titleParams = TextParams(
            text = "Store mode"
        ),
        rightViewType = RightViewType.IconAndCart(
            iconParams = RightIconParams(
                iconRes = 2131231214
            ),
            badgeCount = "5"
        )
    )
}
