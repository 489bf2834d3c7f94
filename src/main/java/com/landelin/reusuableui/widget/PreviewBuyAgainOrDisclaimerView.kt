/*
 * Previews both branches of BuyAgainOrDisclaimerView stacked in one column. The first product has
 * a non-empty eCode and the second an empty one. The other ProductData fields are left blank
 * because that view reads only eCode and otherwise just passes the object to the click callback.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewBuyAgainOrDisclaimerView() {
    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // With eCode "eCode", isNotEmpty() is true, so this instance shows the buy-again button.
        BuyAgainOrDisclaimerView(
            productData = ProductData(
                itemImage = "",
                imageContentDescription = "",
                productName = "",
                isPreorder = false,
                attributesList = listOf(),
                selectedSku = "",
                itemTotalPrice = "191.67",
                eCode = "eCode"
            ),
            onBuyAgainClick = {}
        )

        // With eCode "", isNotEmpty() is false, so this instance shows the restricted-purchase
        // notice.
        BuyAgainOrDisclaimerView(
            productData = ProductData(
                itemImage = "",
                imageContentDescription = "",
                productName = "",
                isPreorder = false,
                attributesList = listOf(),
                selectedSku = "",
                itemTotalPrice = "191.67",
                eCode = ""
            ),
            onBuyAgainClick = {}
        )
    }
}
